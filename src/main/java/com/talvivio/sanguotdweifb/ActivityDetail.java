/*
 * Holds one activity's packed start and end dates, its detail text and the int codes that
 * ActivityUtil.getXmlData builds from its reward entries.
 */
package com.talvivio.sanguotdweifb;

public class ActivityDetail {
	private String startTime;

	private String endTime;

	private String detail;

	private int[] lists;

	public String getStartTime()
	{
		return startTime;
	}

	/**
	 * Splits on '-' into year, month and day, then packs them as (year-1900)<<16 + (month-1)<<8 +
	 * day, stored as a decimal string, so a later day packs larger while day stays under 256.
	 */
	public void setStartTime( String startTime )
	{
		String[] strs = startTime.split("\\-");
		this.startTime = String.valueOf(((Integer.valueOf(strs[0])-1900) << 16) + ((Integer.valueOf(strs[1])-1) << 8) + (Integer.valueOf(strs[2])));
	}

	public String getEndTime()
	{
		return endTime;
	}

	/**
	 * Same packing as setStartTime.
	 */
	public void setEndTime( String endTime )
	{
		String[] strs = endTime.split("\\-");
		this.endTime = String.valueOf(((Integer.valueOf(strs[0])-1900) << 16) + ((Integer.valueOf(strs[1])-1) << 8) + (Integer.valueOf(strs[2])));
	}

	public String getDetail()
	{
		return detail;
	}

	public void setDetail( String detail )
	{
		this.detail = detail;
	}

	public int[] getLists()
	{
		return lists;
	}

	public void setLists( int[] lists )
	{
		this.lists = lists;
	}
}
