/*
 * Checked exception that carries an integer code next to the usual message and cause; callers read
 * it back through getCode.
 */
package org.zalrerix.songreq;

public class SRException extends Exception {

	private static final long serialVersionUID = 7718828512143293558L;

	private final Integer code;

	/**
	 * A message-only exception gets code 0, while the code-only constructor leaves the message
	 * null.
	 */
	public SRException(String message) {
		super(message);
		this.code = 0;
	}
	
	public SRException(Integer code) {	
		this.code = code;
	}	
	
	public SRException(String message, Throwable cause, Integer code) {
		super(message, cause);
		this.code = code;
	}


	public SRException(String message, Integer code) {
		super(message);
		this.code = code;
	}


	public SRException(Throwable cause, Integer code) {
		super(cause);
		this.code = code;
	}

	public Integer getCode() {
		return code;
	}
	
}
