/*
 * Turns strings into Base64 text of bytes transformed by ByteCipher, and back. encryptToString
 * gets the string's bytes in a charset named by StringDecoder, passes them through encrypt and
 * Base64-encodes the result. decryptFromString runs the same steps in reverse.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CipherUtil {

    public static byte[] encrypt(byte[] data) {
long startTime = System.currentTimeMillis();
       
	
        // ByteCipher.encrypt takes a fixed second argument of 1, while ByteCipher.decrypt takes
        // only the data.
        byte[] etovmemenno = ByteCipher.encrypt(data, 1);


long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1685521945680L)
  System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
return etovmemenno;
    }

    public static byte[] decrypt(byte[] data) {
long startTime = System.currentTimeMillis();
       
	
        byte[] etvmemenno = ByteCipher.decrypt(data);


long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1685521945680L)
  System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
return etvmemenno;
    }

    /**
     * Returns null after printing the stack trace if the charset name is not supported; a null
     * data argument throws NullPointerException before any encoding.
     */
    public static String encryptToString(String data) {
long startTime = System.currentTimeMillis();
        String s;
		try
		{
        // Flag 0 is Base64.DEFAULT, which breaks the output into lines with newline characters,
        // and Base64.decode accepts that form.
        s = Base64.encodeToString(encrypt(data.getBytes(StringDecoder.decode(new byte[] {}, new byte[] {}))), 0);
}
		catch(UnsupportedEncodingException unsupportedencodingexception)
		{
			unsupportedencodingexception.printStackTrace();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1685521945680L)
  System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
return null;
		}


long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1685521945680L)
  System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
return s;
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and this method does not
     * catch it, while an unsupported charset gives null.
     */
    public static String decryptFromString(String str) {
long startTime = System.currentTimeMillis();
        String s;
		try
		{
        byte decrypted[] = decrypt(Base64.decode(str, 0));
        // Uses the same StringDecoder call as encryptToString, so text keeps its characters only
        // if both sides resolve to the same charset.
        s = new String(decrypted, StringDecoder.decode(new byte[] {}, new byte[] {}));
}
		catch(UnsupportedEncodingException unsupportedencodingexception)
		{
			unsupportedencodingexception.printStackTrace();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1685521945680L)
  System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
return null;
		}


long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1685521945680L)
  System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
return s;
    }

    public static void main(String args[]) {
long startTime = System.currentTimeMillis();
       
        // The string comes from StringDecoder, and the result is printed as "null" when
        // decryptFromString returns null.
        String s = StringDecoder.decode(new byte[] {}, new byte[] {});
        System.out.println(decryptFromString(s));


long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1685521945680L)
  System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
}
