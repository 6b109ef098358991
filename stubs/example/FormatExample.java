// Example that does the runtime's part: builds the format, calls the formatter, prints the phrases.
package example;

import com.avaya.sce.runtime.Format;
import com.avaya.sce.runtime.ILocaleFormatter;
import com.avaya.sce.runtime.InputFormatException;
import com.avaya.sce.runtime.LocaleResults;

import locale.zh_cn.FormatLocale;

public class FormatExample
{
	public static void main(String[] args)
	{
		if (args.length != 2)
		{
			System.err.println("usage: FormatExample FORMAT TEXT");
			System.exit(2);
		}
		ILocaleFormatter formatter = new FormatLocale();
		Format format = new Format(new Format.FormatAttribute(args[0]));
		LocaleResults results = new LocaleResults();
		try
		{
			String[] phrases = formatter.formatTextToAudio(args[1], format, results);
			if (phrases != null)
				System.out.println(String.join(" ", phrases));
		}
		catch (InputFormatException e)
		{
			System.out.println(e.getMessage());
			System.exit(1);
		}
		for (String message : results.getMessages())
			System.out.println(message);
	}
}
