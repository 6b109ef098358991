/*
 * Turns a text value and a named format into an ordered array of phrase names for playback,
 * covering integers, decimals, dates, times, dollar or yuan amounts and character strings.
 * formatTextToAudio reads the last format attribute, and convertFormat maps that name to an int
 * code, falling back by prefix when the name is unknown. The matching to* converter then validates
 * and parses the input and builds an ArrayList of phrase names. Each converter relies on
 * speakNumber for whole numbers and speakChars for digit-by-digit or letter-by-letter output.
 * Unusable input throws InputFormatException, while recoverable oddities are appended as warnings
 * to the messages list of the LocaleResults passed in. The class keeps no mutable state, and each
 * call builds its own list.
 */
package locale.zh_cn;

import com.avaya.sce.runtime.Format;
import com.avaya.sce.runtime.ILocaleFormatter;
import com.avaya.sce.runtime.InputFormatException;
import com.avaya.sce.runtime.LocaleResults;

import java.util.ArrayList;
import java.util.Calendar;

public class FormatLocale implements ILocaleFormatter, IPhraseDefs
{
	/**
	 * Each format code pairs an int with the exact name convertFormat matches, and the hundreds
	 * digit groups the codes by family: 1xx and 2xx numbers, 3xx dates, 4xx times, 5xx currency
	 * and 6xx characters.
	 */
	public static final int		FORMAT_NN					= 101;
	public static final String	FORMAT_NN_STR				= "Nn";
	public static final int		FORMAT_NDN					= 201;
	public static final String	FORMAT_NDN_STR				= "NDn";
	public static final int		FORMAT_DYYMD				= 301;
	public static final String	FORMAT_DYYMD_STR			= "DYYMD";
	public static final int		FORMAT_DMD					= 302;
	public static final String	FORMAT_DMD_STR				= "DMD";
	public static final int		FORMAT_DTWTTMD				= 303;
	public static final String	FORMAT_DTWTTMD_STR			= "DTWTTMD";
	public static final int		FORMAT_THMAM				= 401;
	public static final String	FORMAT_THMAM_STR			= "THMAM";
	public static final int		FORMAT_TH24MSSL				= 402;
	public static final String	FORMAT_TH24MSSL_STR			= "TH24MSSL";
	public static final int		FORMAT_N$					= 501;
	public static final String	FORMAT_N$_STR				= "N$";
	public static final int		FORMAT_N$2					= 502;
	public static final String	FORMAT_N$2_STR				= "N$2";
	public static final int		FORMAT_N$D					= 503;
	public static final String	FORMAT_N$D_STR				= "N$D";
	public static final int		FORMAT_NYD0					= 504;
	public static final String	FORMAT_NYD0_STR				= "NYD0";
	public static final int		FORMAT_NYD2					= 505;
	public static final String	FORMAT_NYD2_STR				= "NYD2";
	public static final int		FORMAT_NYD					= 506;
	public static final String	FORMAT_NYD_STR				= "NYD";
	public static final int		FORMAT_CRMM					= 601;
	public static final String	FORMAT_CRMM_STR				= "Crmm";

	/**
	 * These are mode selectors passed to the converter and speak helpers. Values repeat across
	 * groups (INTG, DECDIGITS, MONTHNUM, TIME12, TIMESHORT, DOLLAR and DATE_LONG are all 1), so
	 * each is compared only against the parameter it belongs to.
	 */
	public static final int		INTG						= 1;
	public static final int		DECIM						= 2;
	public static final int		ANYCHARS					= 0;
	public static final int		DECDIGITS					= 1;
	public static final int		MONTHNUM					= 1;
	public static final int		MONTHSPOKEN					= 2;
	public static final int		TIME12						= 1;
	public static final int		TIME24						= 2;
	public static final int		TIMESHORT					= 1;
	public static final int		TIMELONG					= 2;
	public static final int		TIMELONGEXT					= 3;
	public static final int		DOLLAR						= 1;
	public static final int		YUAN						= 2;
	public static final int		DATE_LONG					= 1;
	public static final int		DATE_MEDIUM					= 2;
	public static final int		DATE_SHORT					= 3;
	public static final int		DATE_NOYEAR					= 4;

	/**
	 * This is the exclusive magnitude limit for parsed whole parts in toNumber and toCurrency, so
	 * the largest accepted value is 999999999999.
	 */
	public static final long	TRILLION					= 1000000000000L;

	/**
	 * Exact names are tried first, then prefix fallbacks that log a warning to messages and
	 * substitute a default code. When nothing matches it returns -1, which formatTextToAudio
	 * rejects.
	 */
	private int convertFormat(String formatIn, LocaleResults messages)
	{
		// Prefix order matters: "ND" and "N$" must be tested before the bare "N", or "NDx" would
		// fall back to Nn instead of NDn. An unknown name such as "NYx" has no prefix rule of its
		// own and ends as Nn.
		if (formatIn.equals(FORMAT_NN_STR))
			return (FORMAT_NN);
		else if (formatIn.equals(FORMAT_NDN_STR))
			return (FORMAT_NDN);
		else if (formatIn.equals(FORMAT_DYYMD_STR))
			return (FORMAT_DYYMD);
		else if (formatIn.equals(FORMAT_DMD_STR))
			return (FORMAT_DMD);
		else if (formatIn.equals(FORMAT_DTWTTMD_STR))
			return (FORMAT_DTWTTMD);
		else if (formatIn.equals(FORMAT_THMAM_STR))
			return (FORMAT_THMAM);
		else if (formatIn.equals(FORMAT_TH24MSSL_STR))
			return (FORMAT_TH24MSSL);
		else if (formatIn.equals(FORMAT_N$_STR))
			return (FORMAT_N$);
		else if (formatIn.equals(FORMAT_N$2_STR))
			return (FORMAT_N$2);
		else if (formatIn.equals(FORMAT_N$D_STR))
			return (FORMAT_N$D);
		else if (formatIn.equals(FORMAT_NYD0_STR))
			return (FORMAT_NYD0);
		else if (formatIn.equals(FORMAT_NYD2_STR))
			return (FORMAT_NYD2);
		else if (formatIn.equals(FORMAT_NYD_STR))
			return (FORMAT_NYD);
		else if (formatIn.equals(FORMAT_CRMM_STR))
			return (FORMAT_CRMM);
		else if (formatIn.startsWith("ND"))
		{
			messages.getMessages().add(
					"convertFormat, warning: format \"" + formatIn + "\" was not resolved. Using default format \""
							+ FORMAT_NDN_STR + "\"instead");
			return FORMAT_NDN;
		}
		else if (formatIn.startsWith("N$"))
		{
			messages.getMessages().add(
					"convertFormat, warning: format \"" + formatIn + "\" was not resolved. Using default format \""
							+ FORMAT_N$D_STR + "\"instead");
			return FORMAT_N$D;
		}
		else if (formatIn.startsWith("N"))
		{
			messages.getMessages().add(
					"convertFormat, warning: format \"" + formatIn + "\" was not resolved. Using default format \""
							+ FORMAT_NN_STR + "\"instead");
			return (FORMAT_NN);
		}
		else if (formatIn.startsWith("D"))
		{
			messages.getMessages().add(
					"convertFormat, warning: format " + formatIn + "\" was not resolved. Using default format \""
							+ FORMAT_DYYMD_STR + "\"instead");
			return (FORMAT_DYYMD);
		}
		else if (formatIn.startsWith("T"))
		{
			messages.getMessages().add(
					"convertFormat, warning: format \"" + formatIn + "\" was not resolved. Using default format \""
							+ FORMAT_THMAM_STR + "\"instead");
			return (FORMAT_THMAM);
		}
		else if (formatIn.startsWith("C"))
		{
			messages.getMessages().add(
					"convertFormat, warning: format \"" + formatIn + "\" was not resolved. Using default format \""
							+ FORMAT_CRMM_STR + "\"instead");
			return (FORMAT_CRMM);
		}
		else
			return (-1);
	}

	/**
	 * Resolves the format, dispatches to one converter and returns the phrase names as an array,
	 * or null when the converter produced nothing. Converter failures surface as
	 * InputFormatException, and non-fatal issues are only appended to messages.
	 */
	public String[] formatTextToAudio(String inStr, Format format, LocaleResults messages) throws InputFormatException
	{
		int formtyp = -1, i;
		String formatName = null;
		ArrayList audio = null;
		Format.FormatAttribute[] attr = format.getFormatAttributes();
		// Only the last format attribute is used. An empty attribute array gives i = -1 and is
		// rejected before any indexing.
		i = attr.length - 1;
		if (i < 0)
			throw (new InputFormatException("formatTextToAudio: No format information provided!"));
		formatName = attr[i].getValue();
		formtyp = convertFormat(formatName, messages);
		// convertFormat returns -1 for unresolved names, and every real code is above 100, so
		// comparing against INTG (1) rejects exactly the unresolved case.
		if (formtyp < INTG)
			throw (new InputFormatException("formatTextToAudio: Unrecognized input format"));
		switch (formtyp)
		{
			case FORMAT_NN:
				audio = toNumber(inStr, INTG, messages);
				break;
			case FORMAT_NDN:
				audio = toNumber(inStr, DECIM, messages);
				break;
			// DYYMD and DTWTTMD share toDate, which picks the spoken layout from formtyp.
			case FORMAT_DYYMD:
			case FORMAT_DTWTTMD:
				audio = toDate(inStr, formtyp, DATE_MEDIUM, messages);
				break;
			case FORMAT_DMD:
				audio = toDate(inStr, formtyp, DATE_SHORT, messages);
				break;
			case FORMAT_THMAM:
				audio = toTime(inStr, TIME12, TIMESHORT, messages);
				break;
			case FORMAT_TH24MSSL:
				audio = toTime(inStr, TIME24, TIMELONG, messages);
				break;
			// The dollar and yuan codes share toCurrency. formtyp selects whole-only, two-digit
			// fraction or digit-by-digit fraction speech, and the currency type selects the unit
			// phrases.
			case FORMAT_N$:
			case FORMAT_N$2:
			case FORMAT_N$D:
				audio = toCurrency(inStr, formtyp, DOLLAR, messages);
				break;
			case FORMAT_NYD0:
			case FORMAT_NYD2:
			case FORMAT_NYD:
				audio = toCurrency(inStr, formtyp, YUAN, messages);
				break;
			case FORMAT_CRMM:
				audio = toChars(inStr, messages);
				break;
		}
		String audio_return[] = null;
		// An empty list becomes null rather than an empty array, so callers must handle a null
		// result.
		if ((audio != null) && (audio.size() > 0))
		{
			audio_return = (String[]) audio.toArray(new String[1]);
		}
		return audio_return;
	}

	// ===============================================================

	private ArrayList toNumber(String strValue, int conversionType, LocaleResults messages) throws InputFormatException
	{
		// Parses an integer (INTG) or decimal (DECIM) string whose separators may be commas or
		// periods. It infers which mark is the decimal point, strips grouping marks and spaces,
		// then speaks the whole part as a number and any fraction digit by digit.
		ArrayList phrases = new ArrayList();
		int strValueSize = strValue.length();
		if (strValueSize == 0)
		{
			// string null
			throw new InputFormatException("toNumber, Null value in the input string");
		}
		// check that the format is digits with punctuation
		// 1) determine if it is digits and determine what type of punctuation usage (i.e. '.' or ',' to indicate thousand
		// separator or decimal point...)
		int indexComma = -1, indexPeriod = -1, commaCnt = 0, periodCnt = 0;
		int i;
		for (i = 0; i < strValue.length(); i++)
		{
			if (strValue.charAt(i) == '.')
			{
				indexPeriod = i;
				periodCnt++;
			}
			if (strValue.charAt(i) == ',')
			{
				indexComma = i;
				commaCnt++;
			}
		}
		char groupingSeparator = '.';// can be either comma or period
		char decimalSeparator = '.';// can be either comma or period
		// With both marks present, the earlier one is grouping: "1,234.5" gives grouping ',' and
		// decimal '.', while "1.234,5" gives the reverse.
		if ((indexComma >= 0) && (indexPeriod >= 0))
		{
			groupingSeparator = (indexComma < indexPeriod) ? ',' : '.';
			decimalSeparator = (indexComma > indexPeriod) ? ',' : '.';
		}
		// assume only one type of punctuation is used
		else if (indexComma >= 0)
		{
			// A single comma is grouping for INTG ("1,234" becomes 1234) but decimal for DECIM
			// ("3,14" becomes three, std_point, one, four). Several commas can only be grouping.
			if (commaCnt == 1)
			{
				groupingSeparator = (conversionType == INTG) ? ',' : ' ';
				decimalSeparator = (conversionType == INTG) ? '.' : ',';
			}
			else
			{
				groupingSeparator = ',';
				decimalSeparator = '.';
			}
		}
		else if (indexPeriod >= 0)
		{
			// A single period mirrors the comma rule: it is grouping for INTG, so "1.234" reads as
			// 1234, and decimal for DECIM. With several periods the decimal mark becomes a space,
			// so a space, if present, ends the scan below.
			if (periodCnt == 1)
			{
				groupingSeparator = (conversionType == INTG) ? '.' : ',';
				decimalSeparator = (conversionType == INTG) ? ',' : '.';
			}
			else
			{
				groupingSeparator = '.';
				decimalSeparator = ' ';
			}
		}
		// remove the punctuation as the format is already determined;
		int decimalIndex = -1;
		String strNew = "";
		// Copies every character except grouping marks and spaces until the first decimal mark. In
		// DECIM mode decimalIndex records where the fraction starts in the original string. In
		// INTG mode the fraction is dropped with a message, so "1,234.56" becomes 1234.
		for (i = 0; i < strValue.length(); i++)
		{
			if (strValue.charAt(i) == decimalSeparator)
			{
				if (conversionType == DECIM)
				{
					decimalIndex = i;
					break;
				}
				else
				// expecting integer
				{
					messages.getMessages().add(
							"toNumber, expecting integer - value \"" + strValue
									+ "\" terminated at decimal separator: \"" + strNew + "\"");
					break;
				}
			}
			else if ((strValue.charAt(i) != groupingSeparator) && (strValue.charAt(i) != ' '))
				strNew = strNew + strValue.substring(i, i + 1);
		}
		// convert the string to long value
		long num;
		try
		{
			// A leftover non-digit, an empty result (for example "." in DECIM mode) or a sign that
			// is not at the front makes parseLong fail, and that failure is reported as
			// InputFormatException.
			num = Long.parseLong(strNew);
		}
		catch (NumberFormatException e)
		{
			throw new InputFormatException("toNumber, invalid value \"" + strValue
					+ "\" - could not be converted to integer");
		}
		if (Math.abs(num) >= TRILLION)
		{
			throw new InputFormatException("toNumber, value is too big, can handle values only less than one hundred billion: [-]1e12-1");
		}
		// may only handle values less than TRILLION
		else
		{
			// a negative zero integer part is not spoken as negative by speakNumber
			if (num == 0)
			{
				if (strNew.startsWith("-"))
				{
					phrases.add("std_minus");
					num *= -1L;
				}
			}
			// The fraction is read from the original string after decimalIndex. For example,
			// "-0.5" in DECIM mode gives std_minus, zero, std_point, five, and speakChars stops at
			// the first non-digit in the fraction.
			if (conversionType == DECIM)
			{
				speakNumber(num, phrases, messages);
				phrases.add("std_point");
				if (decimalIndex < 0)
				{
					// no decimal part after decimals separator
					speakChars("0", DECDIGITS, phrases, messages);
					messages.getMessages().add(
							"toNumber, warning: input \"" + strValue
									+ "\" contains no decimal part, forcing to speak 'point zero'");
				}
				else
					speakChars(strValue.substring(decimalIndex + 1), DECDIGITS, phrases, messages);
			}
			else
				speakNumber(num, phrases, messages);
			return phrases;
		}
	}

	/**
	 * Validates a date of 8 to 10 characters, either YYYYMMDD or split by dashes, and speaks it in
	 * one of three layouts chosen by dateType.
	 */
	private ArrayList toDate(String strDate, int dateType, int lengthType, LocaleResults messages) throws InputFormatException
	{
		ArrayList phrases = new ArrayList();
		int strSize = strDate.length();
		if (strSize == 0)
			throw new InputFormatException("toDate, Null value in the input string");
		// size of Date
		if ((strSize < 8) || (strSize > 10))
			throw new InputFormatException("toDate, value must be in format of YYYY[-]MM[-]DD");
		int dateDash1 = 0;
		int dateDash2 = 0;
		int convertedDate, convertedYear, convertedMonth, convertedDay;
		try
		{
			// dateDash1 and dateDash2 hold the index just after the first and second dash, with 0
			// meaning absent. For YYYY-MM-DD they are 5 and 8, so the year is characters 0-3, the
			// month characters 5-6 and the day the rest. Without dashes, the fixed slices 0-4, 4-6
			// and 6-8 are used.
			for (int i = 0; i < strDate.length(); i++)
			{
				if (strDate.charAt(i) == '-')
				{
					if (dateDash1 > 0)
					{
						dateDash2 = i + 1;
						break;
					}
					dateDash1 = i + 1;
				}
			}
			// A single dash leaves dateDash2 at 0, so the month substring would end at -1 and
			// throw StringIndexOutOfBoundsException. The catch turns that into
			// InputFormatException, just like a non-numeric part.
			convertedYear = Integer.parseInt(strDate.substring(0, (dateDash1 > 0) ? dateDash1 - 1 : 4));
			convertedMonth = (dateDash1 > 0) ? Integer.parseInt(strDate.substring(dateDash1, dateDash2 - 1)) : Integer
					.parseInt(strDate.substring(4, 6));
			convertedDay = (dateDash2 > 0) ? Integer.parseInt(strDate.substring(dateDash2)) : Integer.parseInt(strDate.substring(
					6, 8));
		}
		catch (NumberFormatException | StringIndexOutOfBoundsException e)
		{
			throw new InputFormatException("toDate, invalid value for date \"" + strDate
					+ "\" - could not be converted to integer");
		}
		if ((convertedDay < 1) || (convertedDay > 31))
			throw new InputFormatException("toDate, invalid day value \"" + Integer.toString(convertedDay)
					+ "\" - must be between 1-31");
		if ((convertedMonth < 1) || (convertedMonth > 12))
			throw new InputFormatException("toDate, invalid month value \"" + Integer.toString(convertedMonth)
					+ "\" - must be between 1-12");
		// check the day is correct for a particular month
		Calendar date = Calendar.getInstance();
		// A Calendar from getInstance is lenient by default, so an impossible day rolls into the
		// next month: month 4 with day 31 becomes day 1, and the mismatch with convertedDay
		// rejects the input. Leap years are handled the same way.
		date.set(convertedYear, convertedMonth - 1, convertedDay);
		convertedDate = date.get(Calendar.DAY_OF_MONTH);
		if (convertedDate != convertedDay)
			throw new InputFormatException("toDate, invalid date value");
		if (dateType == FORMAT_DYYMD)
		{
			// The year is spoken digit by digit from the raw first four characters, while month
			// and day are spoken as numbers. Each is followed by its unit phrase, and the year and
			// month are also followed by std_sil_dot_200.
			speakChars(strDate.substring(0, 4), DECDIGITS, phrases, messages);
			phrases.add("std_year");
			phrases.add("std_sil_dot_200");
			speakNumber(convertedMonth, phrases, messages);
			phrases.add("std_month");
			phrases.add("std_sil_dot_200");
			speakNumber(convertedDay, phrases, messages);
			phrases.add("std_day");
			return phrases;
		}
		// or if there is no year as MMDD
		else if (dateType == FORMAT_DMD)
		{
			// In the month-day layout the year is still parsed and validated but is not spoken.
			speakNumber(convertedMonth, phrases, messages);
			phrases.add("std_month");
			speakNumber(convertedDay, phrases, messages);
			phrases.add("std_day");
			return phrases;
		}
		// year counted from 1911
		else
		{
			// The remaining format (DTWTTMD) speaks std_republic and then the year minus 1911 as a
			// number, so 1950 becomes 39. Earlier years throw, and the partly built list is
			// discarded.
			phrases.add("std_republic");
			if (convertedYear < 1911)
				throw new InputFormatException("toDate, invalid year value");
			convertedYear -= 1911;
			speakNumber(convertedYear, phrases, messages);
			phrases.add("std_year");
			speakNumber(convertedMonth, phrases, messages);
			phrases.add("std_month");
			speakNumber(convertedDay, phrases, messages);
			phrases.add("std_day");
			return phrases;
		}
	}

	/**
	 * Parses HHMM, HHMMSS or colon-separated times of 4 to 8 characters and speaks the hour and
	 * minute. Seconds are range-checked but never added to the phrases.
	 */
	private ArrayList toTime(String strTime, int timeFormat, int lengthType, LocaleResults messages) throws InputFormatException
	{
		ArrayList phrases = new ArrayList();
		int strSize = strTime.length();
		if (strSize == 0)
			throw new InputFormatException("toTime, Null value in the input string");
		if ((strSize < 4) || (strSize > 8))
			throw new InputFormatException("toTime, value must be in format of HH[:]MM[:][SS]");
		int timeColon1 = 0;
		int timeColon2 = 0;
		int convertedHour, convertedMinute, convertedSecond;
		try
		{
			int i;
			// timeColon1 and timeColon2 are one past each colon's index, with 0 when absent. With
			// one colon, "9:05" gives hour "9", minute "05" and seconds 0; with two colons, the
			// seconds follow the second colon.
			for (i = 0; i < strTime.length(); i++)
			{
				if (strTime.charAt(i) == ':')
				{
					if (timeColon1 > 0)
					{
						timeColon2 = i + 1;
						break;
					}
					timeColon1 = i + 1;
				}
			}
			convertedHour = Integer.parseInt(strTime.substring(0, (timeColon1 > 0) ? timeColon1 - 1 : 2));
			convertedMinute = (timeColon1 > 0) ? ((timeColon2 > 0) ? Integer.parseInt(strTime.substring(timeColon1, timeColon2 - 1))
					: Integer.parseInt(strTime.substring(timeColon1))) : Integer.parseInt(strTime.substring(2, 4));
			// Without colons, only a 6-character value supplies seconds; other lengths default
			// seconds to 0 here and are checked below.
			convertedSecond = (timeColon2 > 0) ? Integer.parseInt(strTime.substring(timeColon2)) : ((timeColon1 == 0)
					&& (strSize == 6) ? Integer.parseInt(strTime.substring(4, 6)) : 0);
		}
		catch (NumberFormatException e)
		{
			throw new InputFormatException("toTime, invalid value for time \"" + strTime
					+ "\" - could not be converted to integer");
		}
		// Separator-free input of length 5, 7 or 8 is parsed above but rejected here, because only
		// HHMM and HHMMSS are accepted.
		if (timeColon1 == 0 && timeColon2 == 0 && strSize != 6 && strSize != 4)
			throw new InputFormatException(
					"toDate, value must be either 4 or 6 digit long in format of HHMM[SS] if you do not use separators");
		if ((convertedHour < 0) || (convertedHour > 24))
			throw new InputFormatException("toTime, invalid hours value \"" + Integer.toString(convertedHour)
					+ "\" - must be between 0-24");
		if ((convertedMinute < 0) || (convertedMinute > 59))
			throw new InputFormatException("toTime, invalid minutes value \"" + Integer.toString(convertedMinute)
					+ "\" - must be between 0-59");
		if ((convertedSecond < 0) || (convertedSecond > 59))
			throw new InputFormatException("toTime, invalid seconds value \"" + Integer.toString(convertedSecond)
					+ "\" - must be between 0-59");
		// 24-hour mode speaks the hour through speakNumber, except that hour 2 uses std_2_star_2.
		// Only TIMELONG adds the minutes.
		if (timeFormat == TIME24)
		{
			if (convertedHour != 2)
				speakNumber(convertedHour, phrases, messages);
			else
				phrases.add("std_2_star_2");
			if (lengthType == TIMELONG)
			{
				phrases.add("std_point");
				// Minutes under 10 get a leading std_0, and minute 0 is std_0 alone, so 9:05 gives
				// nine, std_point, std_0, five, std_minute.
				if (convertedMinute < 10)
				{
					if (convertedMinute == 0)
						phrases.add("std_0");
					else
					{
						phrases.add("std_0");
						speakNumber(convertedMinute, phrases, messages);
					}
				}
				else
					speakNumber(convertedMinute, phrases, messages);
				phrases.add("std_minute");
			}
		}
		else
		{
			// 12-hour mode first adds a period-of-day phrase, with hours 0-4, 5-7, 8-11, 12, 13-17
			// and 18-24 each mapping to their own phrase.
			if (convertedHour < 5)
				phrases.add("std_ling_shun");
			else if (convertedHour >= 5 && convertedHour < 8)
				phrases.add("std_zhao_shang");
			else if (convertedHour < 12)
			{
				phrases.add("std_shang_woo");

			}
			else if (convertedHour < 13)
			{
				phrases.add("std_tung_woo");

			}
			else if (convertedHour < 18)
				phrases.add("std_siya_woo");
			else
				phrases.add("std_wan_shang");
			// Hours past 12 are spoken minus 12, and 14 maps to std_2_star_2 like hour 2. For
			// example, 14:30 gives std_siya_woo, std_2_star_2, std_point, three, std_10,
			// std_minute.
			if (convertedHour > 12)
			{
				if (convertedHour == 14)
					phrases.add("std_2_star_2");
				else
					speakNumber(convertedHour - 12, phrases, messages);
			}
			else if (convertedHour < 13)
			{
				if (convertedHour == 2)
					phrases.add("std_2_star_2");
				else
					speakNumber(convertedHour, phrases, messages);
			}
			phrases.add("std_point");
			// Minutes follow the same leading-zero rule as the 24-hour branch.
			if (convertedMinute < 10)
			{
				if (convertedMinute == 0)
					phrases.add("std_0");
				else
				{
					phrases.add("std_0");
					speakNumber(convertedMinute, phrases, messages);
				}
			}
			else
				speakNumber(convertedMinute, phrases, messages);
			phrases.add("std_minute");
		}
		return phrases;
	}

	/**
	 * Parses a dollar or yuan amount with the same separator inference as toNumber but different
	 * single-mark rules, then wraps the whole part and any fraction in unit phrases. Unlike
	 * toNumber, the strip loop also drops '$' and always stops at the decimal mark.
	 */
	private ArrayList toCurrency(String strValue, int conversionType, int currencyType, LocaleResults messages)
			throws InputFormatException
	{
		ArrayList phrases = new ArrayList();
		int strValueSize = strValue.length();
		if (strValueSize == 0)
		{
			// string null
			throw new InputFormatException("toCurrency, Null value in the input string");
		}
		// check that the format is digits with punctuation
		// -----------------------------------------------------------------------------------
		// 1) determine if it is digits and determine what type of punctuation usage (i.e. '.' or ',' to indicate thousand
		// separator or decimal point...)
		int indexComma = -1, indexPeriod = -1, commaCnt = 0, periodCnt = 0;
		int i;
		for (i = 0; i < strValue.length(); i++)
		{
			if (strValue.charAt(i) == '.')
			{
				indexPeriod = i;
				periodCnt++;
			}
			if (strValue.charAt(i) == ',')
			{
				indexComma = i;
				commaCnt++;
			}
		}
		char groupingSeparator = '.'; // can be either comma or period
		char decimalSeparator = '.';// can be either comma or period
		if ((indexComma >= 0) && (indexPeriod >= 0))
		{
			groupingSeparator = (indexComma < indexPeriod) ? ',' : '.';
			decimalSeparator = (indexComma > indexPeriod) ? ',' : '.';
		}
		// assume only one type of punctuation is used
		else if (indexComma >= 0)
		{
			// One comma is taken as the decimal mark and several as grouping, regardless of the
			// format.
			if (commaCnt == 1)
			{
				groupingSeparator = ' ';
				decimalSeparator = ',';
			}
			else
			{
				groupingSeparator = ',';
				decimalSeparator = '.';
			}
		}
		else if (indexPeriod >= 0)
		{
			// One period is the decimal mark. Several periods are grouping, with ',' becoming the
			// decimal mark, so "1.234.567,89" splits into 1234567 and 89.
			if (periodCnt == 1)
			{
				groupingSeparator = ',';
				decimalSeparator = '.';
			}
			else
			{
				groupingSeparator = '.';
				decimalSeparator = ',';
			}
		}
		// -----------------------------------------------------------------------------------
		// remove the punctuation as the format is already determined;
		int decimalIndex = -1;
		String strNew = "";
		for (i = 0; i < strValue.length(); i++)
		{
			// decimalIndex is recorded for every format because the fraction is later read from
			// the original string at that position.
			if (strValue.charAt(i) == decimalSeparator)
			{
				decimalIndex = i;
				break;
			}
			else if ((strValue.charAt(i) != ' ') && (strValue.charAt(i) != '$') && (strValue.charAt(i) != groupingSeparator))
				strNew = strNew + strValue.substring(i, i + 1);
		}
		// convert the string to long value
		long num;
		try
		{
			num = Long.parseLong(strNew);
		}
		catch (NumberFormatException e)
		{
			throw new InputFormatException("toCurrency, invalid value \"" + strValue
					+ "\" - could not be converted to integer");
		}
		if (Math.abs(num) >= TRILLION)
		{
			throw new InputFormatException("toCurrency, value too big, can handle values only less than quadrillion: [-]1e15-1");
		}
		// may only handle values less than TRILLION
		else if (currencyType == DOLLAR)
		{
			// Dollar amounts start with std_meijin. The sign is emitted here and num made
			// positive, so speakNumber never adds a second minus, and "-0.50" still gets one.
			phrases.add("std_meijin");
			if (strNew.startsWith("-"))
			{
				phrases.add("std_minus");
				num *= -1L;
			}
			// N$ speaks only the whole part and std_quai; any fraction is ignored.
			if (conversionType == FORMAT_N$)
			{
				speakNumber(num, phrases, messages);
				phrases.add("std_quai");
			}
			if (conversionType == FORMAT_N$2)
			{
				speakNumber(num, phrases, messages);
				phrases.add("std_quai");
				int cents = 0;
				if (decimalIndex < 0)
				{
					// no decimal part after decimals separator
					messages.getMessages().add(
							"toCurrency, warning: input \"" + strValue
									+ "\" contains no decimal part, forcing to speak 'zero cents'");
				}
				else
					try
					{
						// Takes at most two fraction digits and scales a single digit by 10, so
						// ".5" gives 50 and ".129" gives 12. An empty fraction such as "5." makes
						// parseInt fail.
						cents = Integer.parseInt(strValue.substring(decimalIndex + 1, decimalIndex
								+ 1
								+ Math.min(strValue.substring(decimalIndex + 1).length(), 2)));
						if (strValue.substring(decimalIndex + 1).length() < 2)
							cents *= 10;
					}
					catch (NumberFormatException e)
					{
						throw new InputFormatException("toCurrency, invalid value \"" + strValue
								+ "\" - decimal part could not be converted to integer");
					}
				// The tens of cents are spoken before std_mao and the ones before std_fun, so 50
				// gives five, std_mao, zero, std_fun. A missing fraction leaves cents at 0 and
				// speaks zero for both.
				speakNumber(cents / 10, phrases, messages);
				phrases.add("std_mao");
				speakNumber(cents % 10, phrases, messages);
				phrases.add("std_fun");
			}
			else if (conversionType == FORMAT_N$D)
			{
				// N$D speaks the fraction digit by digit between std_point and the trailing
				// std_quai.
				speakNumber(num, phrases, messages);
				phrases.add("std_point");
				if (decimalIndex < 0)
				{
					// no decimal part after decimals separator
					speakChars("0", DECDIGITS, phrases, messages);
					messages.getMessages().add(
							"toCurrency, warning: input \"" + strValue
									+ "\" contains no decimal part, forcing to speak 'point zero'");
				}
				else
					speakChars(strValue.substring(decimalIndex + 1), DECDIGITS, phrases, messages);
				phrases.add("std_quai");
			}
		}
		else
		{
			// Yuan amounts have no leading currency phrase, and their sign handling matches the
			// dollar branch.
			if (strNew.startsWith("-"))
			{
				phrases.add("std_minus");
				num *= -1L;
			}
			if (conversionType == FORMAT_NYD0)
			{
				speakNumber(num, phrases, messages);
				phrases.add("std_yuan");
			}
			else if (conversionType == FORMAT_NYD2)
			{
				speakNumber(num, phrases, messages);
				phrases.add("std_yuan");
				int cents = 0;
				if (decimalIndex < 0)
				{
					// no decimal part after decimals separator
					messages.getMessages().add(
							"toCurrency, warning: input \"" + strValue
									+ "\" contains no decimal part, forcing to speak 'zero cents'");
				}
				else
					try
					{
						cents = Integer.parseInt(strValue.substring(decimalIndex + 1, decimalIndex
								+ 1
								+ Math.min(strValue.substring(decimalIndex + 1).length(), 2)));
						if (strValue.substring(decimalIndex + 1).length() < 2)
							cents *= 10;
					}
					catch (NumberFormatException e)
					{
						throw new InputFormatException("toCurrency, invalid value \"" + strValue
								+ "\" - decimal part could not be converted to integer");
					}
				// This uses the same two-digit split as the dollar branch, with std_chiao for the
				// tens digit.
				speakNumber(cents / 10, phrases, messages);
				phrases.add("std_chiao");
				speakNumber(cents % 10, phrases, messages);
				phrases.add("std_fun");
			}
			else
			{
				// NYD speaks the fraction digit by digit between std_point_star_2 and the trailing
				// std_yuan.
				speakNumber(num, phrases, messages);
				phrases.add("std_point_star_2");
				if (decimalIndex < 0)
				{
					// no decimal part after decimals separator
					speakChars("0", DECDIGITS, phrases, messages);
					messages.getMessages().add(
							"toCurrency, warning: input \"" + strValue
									+ "\" contains no decimal part, forcing to speak 'point zero'");
				}
				else
					speakChars(strValue.substring(decimalIndex + 1), DECDIGITS, phrases, messages);
				phrases.add("std_yuan");
			}
		}
		return phrases;
	}

	/**
	 * Speaks any string one character at a time. Only an empty string is rejected; unsupported
	 * characters are skipped by speakChars with a message.
	 */
	private ArrayList toChars(String string, LocaleResults messages) throws InputFormatException
	{
		ArrayList phrases = new ArrayList();
		int strSize = string.length();
		if (strSize == 0)
			throw new InputFormatException("toChars, empty string");
		speakChars(string, ANYCHARS, phrases, messages);
		return phrases;
	}

	// ===============================================================

	private void speakNumber(double num, ArrayList audio, LocaleResults messages)
	{
		// Recursively splits a magnitude into places of 100000000, 10000, 1000, 100, tens and
		// ones. Each recursive call receives either the leading count or an int-cast remainder,
		// and every leading count is below 10000 because inputs stay under TRILLION.
		if (num < 0)
		{
			audio.add("std_minus");
			num *= -1;
		}
		if (num >= 100000000)
		{
			// A leading count of 1 or 2 uses std_1_star_4 or std_2_star_3, and other counts
			// recurse. For example, 350000000 gives three, std_100000000 and then the spoken
			// remainder 50000000.
			int yi = (int) (num / 100000000);
			if (yi == 1)
				audio.add("std_1_star_4");
			else if (yi == 2)
				audio.add("std_2_star_3");
			else
				speakNumber(yi, audio, messages);
			audio.add("std_100000000");
			if (num % 100000000 > 0)
			{
				// The remainder follows the same std_0 and std_1 rules as the 10000 block.
				if (num % 100000000 < 10000000)
					audio.add("std_0");
				if ((num % 100000000) > 9 && (num % 100000000) < 20)
					audio.add("std_1");
				speakNumber((int) (num % 100000000), audio, messages);
			}
		}
		else if (num >= 10000)
		{
			int wan = (int) (num / 10000);
			if (wan == 1)
				audio.add("std_1_star_4");
			else if (wan == 2)
				audio.add("std_2_star_3");
			else
				speakNumber(wan, audio, messages);
			audio.add("std_10000");
			// A gap in the next lower place adds std_0, and a remainder of 10-19 adds std_1 before
			// it. So 10015 yields std_1_star_4, std_10000, std_0, std_1, std_10, five.
			if (num % 10000 > 0)
			{
				if (num % 10000 < 1000)
					audio.add("std_0");
				if ((num % 10000) > 9 && (num % 10000) < 20)
					audio.add("std_1");
				speakNumber((int) (num % 10000), audio, messages);
			}
		}
		else if (num >= 1000)
		{
			int thousand = (int) (num / 1000);
			if (thousand == 1)
				audio.add("std_1_star_4");
			else if (thousand == 2)
				audio.add("std_2_star_3");
			else
				speakNumber(thousand, audio, messages);
			audio.add("std_1000");
			if (num % 1000 > 0)
			{
				if ((num % 1000) < 100)
					audio.add("std_0");
				if ((num % 1000) > 9 && (num % 1000) < 20)
					audio.add("std_1");
				speakNumber((int) (num % 1000), audio, messages);
			}
		}
		else if (num >= 100)
		{
			int hundred = (int) (num / 100);
			// Hundreds digits 1, 2, 5 and 9 have their own phrases; the others recurse to the ones
			// table.
			if (hundred == 2)
				audio.add("std_2_star_2");
			else if (hundred == 5)
				audio.add("std_5_star_2");
			else if (hundred == 9)
				audio.add("std_9_star_2");
			else if (hundred == 1)
				audio.add("std_1_star_4");
			else
				speakNumber(hundred, audio, messages);
			String bai = "std_100";
			int tens = (int) (num % 100);
			// The hundred unit switches to std_100_star_2 when the last two digits are 50-59 or
			// 90-99, so 350 gives three, std_100_star_2, five, std_10.
			if (tens > 49 && tens < 60 || tens > 89)
				bai = "std_100_star_2";
			audio.add(bai);
			if (tens > 0)
			{
				if (tens < 10)
					audio.add("std_0");
				if (tens > 9 && tens < 20)
					audio.add("std_1");
				speakNumber(tens, audio, messages);
			}
		}
		else if (num >= 20)
		{
			// num / 10 stays a double (47 gives 4.7), and the ones branch truncates it with its
			// int cast, so 47 gives four, std_10, seven.
			speakNumber(num / 10, audio, messages);
			audio.add("std_10");
			if (num % 10 > 0)
			{
				speakNumber((int) (num % 10), audio, messages);
			}
		}
		else if (num >= 10)
		{
			// Values 10-19 start with std_10 alone, so a bare 15 is std_10, five; the larger
			// places add std_1 in front of such remainders.
			audio.add("std_10");
			if (num % 10 > 0)
			{
				speakNumber((int) (num % 10), audio, messages);
			}
		}
		else if (num >= 0)
		{
			// Ones index NumberUpTo10Phrases directly, and any fractional part is truncated by the
			// cast.
			audio.add(NumberUpTo10Phrases[(int) num]);
		}
	}

	/**
	 * Appends one phrase per kept character, in input order, and records every skip or trim in
	 * messages.
	 */
	private void speakChars(String string, int type, ArrayList audio, LocaleResults messages)
	{
		// In DECDIGITS mode, reading stops at the first non-digit and the rest is dropped.
		// Otherwise, characters that are not digits or Latin letters are skipped with a message.
		// Digits and letters, full-width ones too, are indexed by value: digits from 0, letters from 'A'.
		String filteredString = "";
		// filter out the unsupported characters
		int i;
		for (i = 0; i < string.length(); i++)
		{
			// The DECDIGITS test runs first, so in that mode a letter ends the scan instead of
			// being skipped.
			if ((type == DECDIGITS) && (!Character.isDigit(string.charAt(i))))
			{
				messages.getMessages().add(
						"speakChars, non-digit letter encountered, string trimmed to \"" + filteredString + "\"");
				break;
			}
			else if (Character.digit(string.charAt(i), 36) < 0)
				messages.getMessages().add("speakChars, unsupported character \"" + string.charAt(i) + "\" skipped");
			else
				filteredString = filteredString + string.substring(i, i + 1);
		}
		// speak out the characters
		for (i = 0; i < filteredString.length(); i++)
		{
			String charPhrase = "";
			// Character.digit with radix 36 ignores case, so 'a' and 'A' both map to index 0 of
			// STD_LETTERS.
			if (Character.isDigit(filteredString.charAt(i)))
				charPhrase = NumberUpTo10Phrases[Character.digit(filteredString.charAt(i), 10)];
			else
				charPhrase = STD_LETTERS[Character.digit(filteredString.charAt(i), 36) - 10];
			audio.add(charPhrase);
		}
	}

}
