/*
 * Reports whether external storage is mounted, the same check ActivityUtil.getSDPath makes.
 */
package com.talvivio.sanguotdweifb;

import android.os.Environment;

public class SanguoTdNative
{
		public static boolean checkSDCard()
		{
			boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);//判断sd卡是否存在
			return sdCardExist;
		}
}
