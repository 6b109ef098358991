// Stand-in for the voice-application runtime's interface of a locale formatter plug-in.
package com.avaya.sce.runtime;

public interface ILocaleFormatter
{
	String[] formatTextToAudio(String inStr, Format format, LocaleResults messages) throws InputFormatException;
}
