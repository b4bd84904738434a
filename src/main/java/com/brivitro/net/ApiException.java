/*
 * Exception carrying a server result: its message is the result's message, while
 * getLocalizedMessage returns the result's status code instead.
 */
package com.brivitro.net;

/**
 * 服务器返回异常
 */
public class ApiException extends Exception{

	private static final long serialVersionUID = 4340707347338835410L;
	
	private HttpResult result;
	
	public ApiException(HttpResult result){
		super(result.getMessage());
		this.result = result;
	}
	
	@Override
	public String getLocalizedMessage(){
		// ErrorObserver passes this value to showError as the error type.
		return result.getStatusCode();
	}

}
