/*
 * Converts strings to compressed bytes and back in two formats: a zip archive holding one entry,
 * and raw Deflater/Inflater output. Both encode text with CHARSET_NAME, and compress hands bytes
 * to LzCodec. Each pair must be used together: decompressFromZip reads only the first entry, and
 * inflate must receive the same nowrap as deflate. I/O failures print a stack trace and give null.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * This charset is used to encode text in every method here and to decode it on the way back.
     */
    public static final String CHARSET_NAME = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 压缩字符串
     * @param content 字符串
     * @return 压缩后的二进制数据
     */
    public static byte[] compressToZip(String content){
        // Null or empty content returns null, not an empty archive.
        if(TextUtils.isEmpty(content)){
            return null;
        }
        ZipOutputStream zipOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            zipOutputStream = new ZipOutputStream(byteArrayOutputStream);
            ZipEntry zipEntry = new ZipEntry(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            zipOutputStream.putNextEntry(zipEntry);
            // An unsupported CHARSET_NAME throws UnsupportedEncodingException, an IOException, so
            // it also returns null.
            zipOutputStream.write(content.getBytes(CHARSET_NAME));
            zipOutputStream.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if(zipOutputStream != null){
                try {
                    zipOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 关闭流之后再取数据，以包含完整的zip结尾
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * 解压经过zip压缩过的数据
     * @param originData 压缩过的二进制数据
     * @return 解压后的字符串
     */
    public static String decompressFromZip(byte[] originData){
        if(originData == null){
            return null;
        }
        ZipInputStream zipInputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        String content = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayInputStream = new ByteArrayInputStream(originData);
            zipInputStream = new ZipInputStream(byteArrayInputStream);
            // Positions the stream at the first entry, and only that entry's bytes are read below.
            zipInputStream.getNextEntry();
            byte[] buf = new byte[1024];
            int len;
            while((len = zipInputStream.read(buf)) != -1){
                byteArrayOutputStream.write(buf, 0, len);
            }
            // The decoded text replaces the initial null only when every read succeeded.
            content = byteArrayOutputStream.toString(CHARSET_NAME);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(zipInputStream != null){
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(byteArrayInputStream != null){
                try {
                    byteArrayInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(byteArrayOutputStream != null){
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * Compresses with the app's codec ({@link LzCodec}); level 1 or 3.
     */
    public static byte[] compress(byte[] data, int level) {
        return LzCodec.compress(data, level);
    }

    public static byte[] deflate(String data, int level, boolean nowrap) {
        if(TextUtils.isEmpty(data)){
            return null;
        }
        try {
            int dataLength = data.getBytes(CHARSET_NAME).length;
            // The output buffer is the input length plus 10 plus a quarter of it, rounded up. For
            // 100 bytes that is 100 + 10 + 25 = 135.
            byte[] output = new byte[dataLength + 10 + new Double(Math.ceil(((float)dataLength) * 0.25f)).intValue()];
            Deflater deflater = new Deflater(level, nowrap);
            deflater.setInput(data.getBytes(CHARSET_NAME));
            deflater.finish();
            // A single deflate call writes into the buffer, and Arrays.copyOf trims the result to
            // the n bytes produced. nowrap true omits the zlib header and checksum.
            int n = deflater.deflate(output);
            deflater.end();
            return Arrays.copyOf(output, n);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解压经过deflate压缩过的数据
     */
    public static String inflate(byte[] compressedData, int level, boolean nowrap) {
        if(compressedData == null){
            return null;
        }
        try {
            Inflater inflater = new Inflater(nowrap);
            inflater.setInput(compressedData);
            byte[] output = new byte[2955];
            ByteArrayOutputStream inflated = new ByteArrayOutputStream();
            int n;
            // Output is read in 2955-byte chunks until inflate produces 0 bytes, which happens
            // once the input is consumed or a dictionary is needed.
            while ((n = inflater.inflate(output)) > 0) {
                inflated.write(output, 0, n);
            }
            inflater.end();
            return new String(inflated.toByteArray(), CHARSET_NAME);
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
