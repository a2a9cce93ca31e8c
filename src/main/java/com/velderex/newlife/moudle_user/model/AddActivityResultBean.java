/*
 * Carries one tuanId string that stays null until set, and can be read or written directly because
 * the field is public.
 */
package com.velderex.newlife.moudle_user.model;

public class AddActivityResultBean {
	public String tuanId;

	public String getTuanId() {
		return tuanId;
	}

	public void setTuanId(String tuanId) {
		this.tuanId = tuanId;
	}
}
