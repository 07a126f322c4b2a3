/*
 * Fills the static int fields of every class nested in curClass with Android resource ids looked
 * up by name at run time, so the ids match the package that is actually running.
 */
package com.bw.gamecomb.util;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Field;

/**
 * 资源工具类，根据包名动态获取对应资源
 *
 */
public final class BwRHelper
{
    /**
     * The nested class's simple name is the resource type and each field name is the resource
     * name. For example, a nested class drawable with a field icon is looked up as
     * getIdentifier("icon", "drawable", pkgName).
     */
    public static void init(Context context, Class curClass) throws Exception
    {
        Resources res = context.getResources();
        String pkgName = context.getPackageName();
        Class[] outerClasses = curClass.getDeclaredClasses();
        for (Class outerClass : outerClasses)
        {
            String className = outerClass.getSimpleName();
            LogUtil.i("class name: " + className);
            Field[] fields = outerClass.getDeclaredFields();
            for (Field f : fields)
            {
            	LogUtil.i("in Field f:fields");
                String name = f.getName();
                LogUtil.i("    field name: " + name);
                try
                {
                    int id = res.getIdentifier(name, className, pkgName);
                    LogUtil.i("update <" + className + "." + name
                            + "> to <" + Integer.toHexString(id) + ">.");
                    // The field must be a static, writable int. getIdentifier returns 0 when
                    // nothing matches, so that field becomes 0. A failed write is only logged, and
                    // the loop goes on to the next field.
                    f.setInt(null, id);
                }
                catch (Exception e)
                {
                	LogUtil.i("BwRHelper e.printStackTrace();");
                    e.printStackTrace();
                }

                // This read is outside the try, so a field that cannot be read statically throws
                // out of init.
                LogUtil.i("  --> " + Integer.toHexString(f.getInt(null)));
            }
        }
        LogUtil.i("BwRHelper classes overwrite end");
    }

}
