// Stand-in for the voice-application runtime's Format, which the runtime hands to the formatter;
// it holds only what the formatter and the example use.
package com.avaya.sce.runtime;

public class Format
{
	private final FormatAttribute[]	formatAttributes;

	public Format(FormatAttribute... formatAttributes)
	{
		this.formatAttributes = formatAttributes;
	}

	public FormatAttribute[] getFormatAttributes()
	{
		return formatAttributes;
	}

	public static class FormatAttribute
	{
		private final String	value;

		public FormatAttribute(String value)
		{
			this.value = value;
		}

		public String getValue()
		{
			return value;
		}
	}
}
