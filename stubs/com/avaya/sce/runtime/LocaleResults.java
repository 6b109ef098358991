// Stand-in for the voice-application runtime's LocaleResults: the messages a formatter adds.
package com.avaya.sce.runtime;

import java.util.ArrayList;
import java.util.List;

public class LocaleResults
{
	private final List<String>	messages	= new ArrayList<String>();

	public List<String> getMessages()
	{
		return messages;
	}
}
