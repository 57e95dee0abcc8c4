package com.pelbetec.data;

/**
 * One row of my bookings: statues 0 waiting for a translator, 1 taken; istimely 1 an instant booking.
 */
public class MyAppointmentOrderData {
	private int statues;
	private int istimely;
	private String orderId;
	private String time;

	public int getStatues() {
		return statues;
	}

	public void setStatues(int statues) {
		this.statues = statues;
	}

	public int getIstimely() {
		return istimely;
	}

	public void setIstimely(int istimely) {
		this.istimely = istimely;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
