/*
 * Holds one login account (display name, level, numeric id and two passwords) and converts it to
 * and from a JSONObject with the keys userName, userLevel, userId, pass and pass2. Util stores a
 * JSON array of these objects and matches its entries by the numeric id, so the keys written by
 * toJson must stay in step with the keys read by the JSON constructor.
 */
package com.bw.gamecomb.util;

import org.json.JSONException;
import org.json.JSONObject;

public class BwUserInfo
{
    
    /**
     * These initializers run before any constructor body, so a key missing from the JSON falls
     * back to "" or 0.
     */
    String userName = "";// 用户显示昵称
    int userLevel = 0; // 用户等级
    String userNumId = ""; // 用户id编号
    String pass2 = "";// 用户二次密码
    String pass = ""; // 用户一次密码


    public BwUserInfo()
    {
        super();
        this.userName = "";
        this.userLevel = 0;
        this.userNumId = "";
        this.pass2 = "";
        this.pass = "";
    }

    /**
     * Note the argument order: pass comes before pass2, and userId fills userNumId.
     */
    public BwUserInfo(String userName, String pass, String pass2,
            String userId, int userLevel)
    {
        this.userName = userName;
        this.pass = pass;
        this.pass2 = pass2;
        this.userNumId = userId;
        this.userLevel = userLevel;
    }

    // 由json数据传递进来的创建方式
    public BwUserInfo(JSONObject jo)
    {
       
            // Keys are read in the order shown, and each one is read only if present. If userLevel
            // holds text such as "abc", getInt throws after the strings are already set, so the
            // level stays 0 and the error is only logged.
            try
            {
                if (jo.has("userName"))
                    this.userName = jo.getString("userName");
                if (jo.has("pass2"))
                    this.pass2 = jo.getString("pass2");
                if (jo.has("pass"))
                    this.pass = jo.getString("pass");
                if (jo.has("userId"))
                    this.userNumId = jo.getString("userId");
                if (jo.has("userLevel"))
                    this.userLevel = jo.getInt("userLevel");

            }
            catch (JSONException e)
            {
                LogUtil.e("BwUserInfo json error");
                e.printStackTrace();
            }
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public int getUserLevel()
    {
        return userLevel;
    }

    public void setUserLevel(int userLevel)
    {
        this.userLevel = userLevel;
    }

    public String getUserNumId()
    {
        return userNumId;
    }

    public void setUserNumId(String userId)
    {
        this.userNumId = userId;
    }

    public String getPass2()
    {
        return pass2;
    }

    public void setPass2(String pass2)
    {
        this.pass2 = pass2;
    }

    public String getPass()
    {
        return pass;
    }

    public void setPass(String pass)
    {
        this.pass = pass;
    }

    /**
     * Produces the same text as toJson().toString(); userNumId appears under the key userId.
     */
    @Override
    public String toString()
    {
        String st = "";
        JSONObject jo = new JSONObject();
        try
        {
            jo.put("userName", this.userName);
            jo.put("userLevel", this.userLevel);
            jo.put("userId", this.userNumId);
            jo.put("pass2", this.pass2);
            jo.put("pass", this.pass);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        st = jo.toString();
        return st;
    }

    /**
     * Builds a new JSONObject on every call, so changing the result does not change this instance.
     */
    public JSONObject toJson()
    {
        JSONObject jo = new JSONObject();
        try
        {
            jo.put("userName", this.userName);
            jo.put("userLevel", this.userLevel);
            jo.put("userId", this.userNumId);
            jo.put("pass2", this.pass2);
            jo.put("pass", this.pass);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return jo;
    }
}
