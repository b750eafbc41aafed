/*
 * Lazily created singleton holding a fixed user-agent string, set once in init and used for
 * MegaPointsManager's HTTP client.
 */
package com.miromex;

public class UserAgent {

	static UserAgent _sharedGSGUserAgent = null;
	String userAgent = null;

	private UserAgent() {
		init();
	}

	public static UserAgent sharedInstance() {
		if (_sharedGSGUserAgent == null) {
			_sharedGSGUserAgent = new UserAgent();
		}
		return _sharedGSGUserAgent;
	}

	private void init() {
		userAgent = "2131165676 2131165678";
	}

	public String getUserAgent() {
		return userAgent;
	}
}
