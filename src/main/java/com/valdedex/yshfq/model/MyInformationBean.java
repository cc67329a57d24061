/*
 * Wraps a single UserInfo in userData, exposed through a plain getter and setter.
 */
package com.valdedex.yshfq.model;

public class MyInformationBean extends BaseModel {

	UserInfo userData;

	public UserInfo getUserData() {
		return userData;
	}

	public void setUserData(UserInfo userData) {
		this.userData = userData;
	}

}
