/*
 * Pairs a count with a style, both strings, which the only constructor sets together and the
 * setters can change later.
 */
package com.velderex.newlife.moudle_user.model;

public class AddReduceStockBean {
	String count;
	String style;

	public AddReduceStockBean(String count, String style) {
		this.count = count;
		this.style = style;
	}

	public String getCount() {
		return count;
	}

	public String getStyle() {
		return style;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setStyle(String style) {
		this.style = style;
	}
}
