/*
 * Date spinner model that, while its calendar field is MINUTE, steps the current date forward or
 * back by a set number of minutes instead of one; every other field is stepped by SpinnerDateModel
 * as usual.
 */
package com.dalderel.ftc.time;

import java.util.Calendar;

import javax.swing.SpinnerDateModel;

public class DateSpinnerModel extends SpinnerDateModel {
	private static final long serialVersionUID = 1L;
	private int increment;

	public DateSpinnerModel() {
		this(15);
	}
	
	public DateSpinnerModel(int incrementIn) {
		super();
		increment = incrementIn;
	}
	
	@Override
	public final Object getNextValue() {
		Object retVal;
		// Example with the default of 15: from 10:07 the next value is 10:22 and the previous is
		// 9:52. The result is not snapped to a quarter hour.
		if (super.getCalendarField() == Calendar.MINUTE) {
			Calendar c = Calendar.getInstance();
			c.setTime(super.getDate());
			c.add(Calendar.MINUTE, increment);
			retVal = c.getTime();
		}
		else
			retVal = super.getNextValue();
		
		return retVal;
	}
	
	@Override
	public final Object getPreviousValue() {
		Object retVal;
		if (super.getCalendarField() == Calendar.MINUTE) {
			Calendar c = Calendar.getInstance();
			c.setTime(super.getDate());
			c.add(Calendar.MINUTE, -increment);
			retVal = c.getTime();
		}
		else
			retVal = super.getPreviousValue();
		
		return retVal;
	}

	/**
	 * @param incrementIn the number of minutes to step by
	 */
	public final void setIncrement(int incrementIn) {
		this.increment = incrementIn;
	}
}
