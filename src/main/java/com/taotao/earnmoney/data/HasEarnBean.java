/*
 * Serializable value holder for one row of the earnings list: an avatar image, a number string and
 * an earnings text. All three are set by the constructor and exposed through plain getters and
 * setters.
 */
package com.taotao.earnmoney.data;

import java.io.Serializable;

public class HasEarnBean implements Serializable
{
	/**
	 * Holds a drawable resource id, which the list adapter passes to setImageResource.
	 */
	private int avatar;
	private String number;
	private String earn_content;

	public HasEarnBean(int avatarRes , String number , String earnContent){
		this.avatar = avatarRes;
		this.number = number;
		this.earn_content = earnContent;
	}

	public int getAvatar()
	{
		return avatar;
	}

	public String getEarn_content()
	{
		return earn_content;
	}

	public String getNumber()
	{
		return number;
	}

	public void setAvatar(int avatar)
	{
		this.avatar = avatar;
	}

	public void setEarn_content(String earn_content)
	{
		this.earn_content = earn_content;
	}

	public void setNumber(String number)
	{
		this.number = number;
	}

	@Override
	public String toString()
	{
		return "HasEarnBean{" +
				"avatar=" + avatar +
				", number='" + number + '\'' +
				", earn_content='" + earn_content + '\'' +
				'}';
	}
}
