/*
 * Checks that FormatLocale turns input text and a format name into phrase names, covering numbers,
 * dates, times, money and spelled characters. Every case goes through format, which calls
 * formatTextToAudio with a Format holding one attribute; speak joins the result into one string
 * for comparison. Unusable input must raise InputFormatException, while input the formatter can
 * only partly use is spoken and adds a message to results.
 */
package locale.zh_cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.avaya.sce.runtime.Format;
import com.avaya.sce.runtime.InputFormatException;
import com.avaya.sce.runtime.LocaleResults;

import org.junit.Test;

public class FormatLocaleTest
{
	/**
	 * JUnit 4 makes a new instance for each test method, so the message list starts empty in every
	 * test, and counts within one test add up across calls, as in separators (0, then 1, then 2).
	 */
	private final LocaleResults	results	= new LocaleResults();

	private String[] format(String name, String text) throws InputFormatException
	{
		return new FormatLocale().formatTextToAudio(text, new Format(new Format.FormatAttribute(name)), results);
	}

	/**
	 * String.join throws NullPointerException on a null array, so the case that expects null calls
	 * format directly.
	 */
	private String speak(String name, String text) throws InputFormatException
	{
		return String.join(" ", format(name, text));
	}

	/**
	 * Passes only if InputFormatException is thrown; a null result or any other exception fails.
	 */
	private void assertRefused(String name, String text)
	{
		assertThrows(InputFormatException.class, () -> format(name, text));
	}

	@Test
	public void integer() throws Exception
	{
		// Before std_1000 and std_100 the digits 1 and 2 take the std_1_star_4 and std_2_star_2
		// forms, while before std_10 and alone they stay plain.
		assertEquals("std_1_star_4 std_1000 std_2_star_2 std_100 std_3 std_10 std_4", speak("Nn", "1234"));
	}

	@Test
	public void decimal() throws Exception
	{
		assertEquals("std_3 std_point std_1 std_4", speak("NDn", "3.14"));
	}

	@Test
	public void dateYearMonthDay() throws Exception
	{
		// The year is read digit by digit, while month and day are read by place value, so 15
		// becomes std_10 std_5.
		assertEquals("std_2 std_0 std_2 std_4 std_year std_sil_dot_200 std_3 std_month std_sil_dot_200 std_10 std_5 std_day",
				speak("DYYMD", "2024-03-15"));
	}

	@Test
	public void dateMonthDay() throws Exception
	{
		// Eight digits with no separators are accepted, and only month and day are spoken.
		assertEquals("std_3 std_month std_10 std_5 std_day", speak("DMD", "20240315"));
	}

	@Test
	public void dateFrom1911() throws Exception
	{
		// 1911 is taken from the year: 2024 gives 113, spoken as std_1_star_4 std_100 std_1 std_10
		// std_3.
		assertEquals("std_republic std_1_star_4 std_100 std_1 std_10 std_3 std_year std_3 std_month std_10 std_5 std_day",
				speak("DTWTTMD", "2024-03-15"));
	}

	@Test
	public void time12() throws Exception
	{
		assertEquals("std_shang_woo std_9 std_point std_3 std_10 std_minute", speak("THMAM", "09:30"));
	}

	@Test
	public void time24() throws Exception
	{
		// For 173005 the seconds, 05, are not spoken.
		assertEquals("std_10 std_7 std_point std_3 std_10 std_minute", speak("TH24MSSL", "173005"));
	}

	@Test
	public void dollars() throws Exception
	{
		assertEquals("std_meijin std_2 std_10 std_5 std_quai", speak("N$", "25"));
	}

	@Test
	public void dollarsAndCents() throws Exception
	{
		// The minus comes after std_meijin, and 7 cents are read as std_0 std_mao std_7 std_fun.
		assertEquals("std_meijin std_minus std_3 std_quai std_0 std_mao std_7 std_fun", speak("N$2", "-3.07"));
	}

	@Test
	public void dollarsDecimal() throws Exception
	{
		assertEquals("std_meijin std_10 std_2 std_point std_3 std_4 std_quai", speak("N$D", "12.34"));
	}

	@Test
	public void yuan() throws Exception
	{
		// 1,000,000 is read as one hundred ten-thousands.
		assertEquals("std_1_star_4 std_100 std_10000 std_yuan", speak("NYD0", "1,000,000"));
	}

	@Test
	public void yuanAndCents() throws Exception
	{
		assertEquals("std_1_star_4 std_1000 std_2_star_2 std_100 std_3 std_10 std_4 std_yuan std_5 std_chiao std_6 std_fun",
				speak("NYD2", "1234.56"));
	}

	@Test
	public void yuanDecimal() throws Exception
	{
		// Under NYD the minus comes first and the decimal point uses std_point_star_2.
		assertEquals("std_minus std_10 std_2 std_point_star_2 std_3 std_yuan", speak("NYD", "-12.3"));
	}

	@Test
	public void characters() throws Exception
	{
		// Lower-case z is spelled as std_z, and the hyphen is dropped with one message.
		assertEquals("std_a std_b std_9 std_z", speak("Crmm", "AB-9z"));
		assertEquals(1, results.getMessages().size());
		// Full-width digits and letters map to the plain phrases, and the CJK character is
		// dropped.
		assertEquals("std_1 std_a", speak("Crmm", "\u4e2d\uff11\uff21"));
	}

	@Test
	public void formatNames() throws Exception
	{
		// An unknown suffix after N still speaks the number, and it adds a message.
		assertEquals("std_5", speak("Nx", "5"));
		assertEquals(1, results.getMessages().size());
		assertEquals("std_1 std_point std_5", speak("NDx", "1.5"));
		assertEquals("std_meijin std_1 std_point std_5 std_quai", speak("N$x", "1.5"));
		assertRefused("Q", "1");
		assertThrows(InputFormatException.class, () -> new FormatLocale().formatTextToAudio("1", new Format(), results));
	}

	@Test
	public void separators() throws Exception
	{
		assertEquals("std_1_star_4 std_1000 std_2_star_2 std_100 std_3 std_10 std_4", speak("Nn", "1,234"));
		assertEquals("std_1_star_4 std_1000 std_2_star_2 std_100 std_3 std_10 std_4", speak("Nn", "1.234"));
		assertEquals("std_3 std_point std_5", speak("NDn", "3,5"));
		assertEquals("std_1_star_4 std_1000 std_2_star_2 std_100 std_3 std_10 std_4 std_point std_5", speak("NDn", "1.234,5"));
		assertEquals(0, results.getMessages().size());
		// Under NDn a group of three digits after a comma is a thousands group, so std_point std_0
		// is added along with a message.
		assertEquals("std_1_star_4 std_100 std_10000 std_point std_0", speak("NDn", "1,000,000"));
		assertEquals(1, results.getMessages().size());
		// Under Nn the fraction .5 is dropped, and a second message is added.
		assertEquals("std_1_star_4 std_1000 std_2_star_2 std_100 std_3 std_10 std_4", speak("Nn", "1,234.5"));
		assertEquals(2, results.getMessages().size());
		assertEquals("std_10 std_2 std_yuan std_5 std_chiao std_0 std_fun", speak("NYD2", "12,50"));
	}

	@Test
	public void places() throws Exception
	{
		assertEquals("std_1_star_4 std_10000 std_0 std_5", speak("Nn", "10005"));
		assertEquals("std_1_star_4 std_1000 std_0 std_1 std_10 std_5", speak("Nn", "1015"));
		// A trailing zero is not spoken, and 100 takes its std_100_star_2 form after 3.
		assertEquals("std_3 std_100_star_2 std_5 std_10", speak("Nn", "350"));
		assertEquals("std_3 std_100000000 std_5 std_1000 std_10000", speak("Nn", "350000000"));
		// Thirteen digits go past the largest place the formatter supports.
		assertRefused("Nn", "1000000000000");
	}

	@Test
	public void signs() throws Exception
	{
		assertEquals("std_minus std_5", speak("Nn", "-5"));
		assertEquals("std_minus std_0 std_point std_5", speak("NDn", "-0.5"));
	}

	@Test
	public void badDates()
	{
		assertRefused("DYYMD", "2023-02-30");
		assertRefused("DYYMD", "2024-13-01");
		// Dates before 1911 are refused under DTWTTMD.
		assertRefused("DTWTTMD", "1900-01-01");
		assertRefused("DMD", "2024031");
	}

	@Test
	public void times() throws Exception
	{
		assertRefused("TH24MSSL", "25:00");
		assertRefused("TH24MSSL", "12:60");
		assertRefused("TH24MSSL", "12345");
		// Hour 02 takes the std_ling_shun period, and hours are read on a 12-hour clock, as with
		// 1400, which is read as 2.
		assertEquals("std_ling_shun std_2_star_2 std_point std_0 std_minute", speak("THMAM", "0200"));
		assertEquals("std_zhao_shang std_6 std_point std_10 std_5 std_minute", speak("THMAM", "06:15"));
		assertEquals("std_tung_woo std_10 std_2 std_point std_0 std_minute", speak("THMAM", "1200"));
		assertEquals("std_siya_woo std_2_star_2 std_point std_0 std_minute", speak("THMAM", "1400"));
		// 2400 is accepted and spoken as 12 with std_wan_shang.
		assertEquals("std_wan_shang std_10 std_2 std_point std_0 std_minute", speak("THMAM", "2400"));
	}

	@Test
	public void centsFromOneDigit() throws Exception
	{
		// A single fraction digit is read as tenths, with std_0 std_fun after it.
		assertEquals("std_3 std_yuan std_5 std_chiao std_0 std_fun", speak("NYD2", "3.5"));
		assertEquals("std_meijin std_3 std_quai std_5 std_mao std_0 std_fun", speak("N$2", "3.5"));
	}

	@Test
	public void emptyInput() throws Exception
	{
		assertRefused("Nn", "");
		assertRefused("DYYMD", "");
		assertRefused("THMAM", "");
		assertRefused("NYD2", "");
		assertRefused("Crmm", "");
		// A lone hyphen leaves no characters to spell, and this gives null rather than an
		// exception.
		assertNull(format("Crmm", "-"));
	}
}
