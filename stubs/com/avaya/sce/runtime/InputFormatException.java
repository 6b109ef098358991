// Stand-in for the voice-application runtime's exception for input that a formatter can't speak.
package com.avaya.sce.runtime;

public class InputFormatException extends Exception
{
	public InputFormatException(String message)
	{
		super(message);
	}
}
