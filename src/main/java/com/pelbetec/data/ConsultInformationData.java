package com.pelbetec.data;

/**
 * One conversation row of the message list: the other side's avatar and name, the time and text
 * of the last message, the unread count, and the other side's id.
 */
public class ConsultInformationData {
	private int avatar;
	private String name;
	private String time;
	private String matter;
	private int msgNumber;
	private String targetId;

	public ConsultInformationData(int avatar, String name, String time, String matter, int msgNumber, String targetId) {
		this.avatar = avatar;
		this.name = name;
		this.time = time;
		this.matter = matter;
		this.msgNumber = msgNumber;
		this.targetId = targetId;
	}

	public int getAvatar() {
		return avatar;
	}

	public String getName() {
		return name;
	}

	public String getTime() {
		return time;
	}

	public String getMatter() {
		return matter;
	}

	public int getMsgNumber() {
		return msgNumber;
	}

	public String getTargetId() {
		return targetId;
	}
}
