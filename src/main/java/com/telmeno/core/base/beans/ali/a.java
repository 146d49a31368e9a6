package com.telmeno.core.base.beans.ali;

/**
 * An Alipay sign-in's result: the auth code and the Alipay user id.
 */
public class a {

    public String a;

    public String b;
}
