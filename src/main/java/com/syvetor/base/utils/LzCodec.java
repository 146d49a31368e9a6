/*
 * Compresses a byte array into a 9-byte header followed by 32-bit little-endian tag words and
 * tokens, and expands such buffers back. Each tag word holds one bit per following token, read
 * from the low bit up: 0 is a literal byte and 1 is a back-reference. Bit 31 is a sentinel that
 * shows when the next tag word is due. Mode 1 refers to earlier data through a 4096-slot hash
 * table, which compress and decompress must rebuild in the same order. Mode 3 writes explicit
 * distances, taking the longest match found among up to 16 candidates per slot. Input that shrinks
 * too little is stored raw behind the header.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

/**
 * Lempel-Ziv 无损压缩 算法实现
 */
public class LzCodec {
    /**
     * Number of hash slots; every slot index is masked to 12 bits (0..4095).
     */
    private static final int DICT_SIZE = 4096;
    public static final int MODE_NONE = 0;
    public static final int MODE_SHORT = 1;
    public static final int MODE_FAST_CHUNK = 5;

    /**
     * Matches are emitted only from MIN_MATCH + 1 = 3 bytes up, so length fields store the length
     * minus 2 or minus 3.
     */
    private static final int MIN_MATCH = 2;
    /**
     * 标记
     */
    public static final int FLAG_ZERO = 0;
    /**
     * 标记
     */
    public static final int FLAG_PLAIN = 0;
    /**
     * HEADER_LONG_SIZE + WORD_SIZE + 1 = 11 sets the margin where the match loops stop: tokens
     * start only at positions up to length - 11, which leaves room for the 3- and 4-byte reads
     * ahead of the cursor.
     */
    private static final int HEADER_LONG_SIZE = 6;
    private static final int WORD_SIZE = 4;

    /**
     * 压缩后字段长度
     */
    private static final int LENGTH_FIELD_SIZE = 4;
    /**
     * 长头部的长度
     */
    private static final int HEADER_MAX_SIZE = 1 + LENGTH_FIELD_SIZE + LENGTH_FIELD_SIZE;
    /**
     * 标志位
     */
    private static final int FLAG_COMPRESSED = 1;

    /**
     * Bit 1 of the first byte selects the header form: set means 9 bytes with two 4-byte sizes,
     * clear means 3 bytes with one-byte sizes. writeHeader always sets it, so compress always
     * produces the 9-byte form.
     */
    static int readHeaderLength(byte[] buf) {
        if ((buf[0] & 2) == 2) {
            return HEADER_MAX_SIZE;
        } else {
            return 3;
        }
    }

    /**
     * Reads the original length from bytes 5..8 of a long header or byte 2 of a short one; buf
     * must be at least as long as that field.
     */
    public static long getDecompressedSize(byte[] buf) {
        if (LzCodec.readHeaderLength(buf) == HEADER_MAX_SIZE) {
            return readLittleEndian(buf, 1 + LENGTH_FIELD_SIZE, LENGTH_FIELD_SIZE);
        } else {
            return readLittleEndian(buf, 2, 1);
        }
    }

    /**
     * Reads the stored size, header included, from bytes 1..4 of a long header or byte 1 of a
     * short one.
     */
    public static long getCompressedSize(byte[] buf) {
        if (LzCodec.readHeaderLength(buf) == HEADER_MAX_SIZE) {
            return readLittleEndian(buf, 1, LENGTH_FIELD_SIZE);
        } else {
            return readLittleEndian(buf, 1, 1);
        }
    }

    /**
     * 每个哈希槽保存的候选位置数
     */
    private static final int HASH_BUCKET_MASK = 16;

    /**
     * Bit 0 comes from last: compress passes true for a compressed body and false for the raw
     * fallback, and decompress copies raw data when the bit is clear. Bits 2-3 hold the mode, bit
     * 6 is always set and bit 7 stays zero. Then the stored size and the original size follow as
     * 4-byte little-endian values.
     */
    private static void writeHeader(byte[] array, int mode, boolean last, int decompressed, int compressed) {
        if (last) {
            array[0] = (byte) (1 | (FLAG_COMPRESSED << 1));
        } else {
            array[0] = (byte) (FLAG_COMPRESSED << 1);
        }
        array[0] = (byte) ((mode << 2) | array[0]);
        array[0] |= 0x40;
        array[0] |= (FLAG_PLAIN << 7);
        int index = 1;
        writeLittleEndian(array, index, compressed, LENGTH_FIELD_SIZE);
        index += LENGTH_FIELD_SIZE;
        writeLittleEndian(array, index, decompressed, LENGTH_FIELD_SIZE);
    }

    /**
     * 长度压缩
     *
     * @param data 压缩前的数据
     * @param mode 压缩模式
     */
    public static byte[] compress(byte[] data, int mode) {
        // Working output with 400 bytes of slack over the input; it is trimmed to compressedPtr at
        // the end.
        byte[] temp = new byte[data.length + 400];
        // In mode 1 each slot keeps the last 3-byte value hashed into it, so a zero XOR with the
        // current window proves that all three bytes are equal.
        int[] hashHead = new int[DICT_SIZE];
        // Per-slot insert counter. Mode 1 only tests it for non-zero. Mode 3 uses it as a signed
        // byte count that picks the next ring position and, once it wraps negative past 127, marks
        // all 16 candidates as filled.
        byte[] hashTails = new byte[DICT_SIZE];
        // Negative for inputs under 11 bytes, which then skip the main loop and go out entirely as
        // literals in the tail loop.
        int datptr_end = data.length - HEADER_LONG_SIZE - WORD_SIZE - 1;

        // Only modes 1 and 3 are accepted, and the check comes before the empty-input shortcut, so
        // an unknown mode throws even for empty data.
        if (mode != MODE_SHORT && mode != 3) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Candidate positions per slot: one in mode 1, a ring of HASH_BUCKET_MASK (16) in mode 3.
        int[][] prevHashs;
        if (mode == MODE_SHORT) {
            prevHashs = new int[DICT_SIZE][1];
        } else {
            prevHashs = new int[DICT_SIZE][HASH_BUCKET_MASK];
        }

        if (data.length == 0) {
            return new byte[0];
        }

        int decomp_ptr = 0;
        int hash = 0;
        // The first tag word is reserved at offset 9, right after the header, and tokens start 4
        // bytes later.
        int compressedPtr = HEADER_MAX_SIZE + WORD_SIZE;
        int tagFieldPosition = HEADER_MAX_SIZE;
        if (decomp_ptr <= datptr_end) {
            hash = (int) readLittleEndian(data, 0, 3);
        }

        int iterator = 0;
        // Token bits enter at bit 31 and shift right once per token; this initial 1 is the
        // sentinel, which reaches bit 0 after 31 tokens and marks the word as full.
        long tagField = 2147483648L;

        while (decomp_ptr <= datptr_end) {
            if ((tagField & 1) == 1) {
                // Check compression wins
                if (decomp_ptr > (data.length >> 2) * 3 && compressedPtr > decomp_ptr - (decomp_ptr >> 5)) {
                    // Checked only when a tag word fills up. Past three quarters of the input, if
                    // the output exceeds the consumed input minus 1/32 (at 800 of 1000 bytes, more
                    // than 775), the data is stored raw with stored size = length + 9.
                    int heading_bytes = 1 + 4 + 4;
                    byte[] empty_array = new byte[data.length + heading_bytes];
                    writeHeader(empty_array, mode, false, data.length, data.length + heading_bytes);
                    System.arraycopy(data, 0, empty_array, heading_bytes, data.length);
                    return empty_array;
                }

                // The stored value is shifted so the first token's bit lands in bit 0, and bit 31
                // is set again as the decoder's end marker for the word.
                writeLittleEndian(temp, tagFieldPosition, (tagField >>> 1) | 0x80000000L, WORD_SIZE);

                tagFieldPosition = compressedPtr;
                tagField = 2147483648L;

                compressedPtr += WORD_SIZE;
            }

            if (mode == MODE_SHORT) {
                // Mode 1 slot: the high 12 bits of the 24-bit window XORed with its low 12 bits.
                int offset = ((hash >>> 12) ^ hash) & 0xfff;
                int prev = prevHashs[offset][0];
                // Zero only if the slot last held the same 3 bytes; the slot then takes the
                // current value and position whether or not a match follows.
                int tailHash = hashHead[offset] ^ hash;
                hashHead[offset] = hash;
                prevHashs[offset][0] = decomp_ptr;

                // Accepts when the bytes match, the slot was filled, and the earlier position is
                // more than 2 bytes back. It also accepts exactly 1 byte back inside a run, where
                // the six bytes around the cursor are equal and at least 3 literals came before.
                if (tailHash == 0 && hashTails[offset] != 0 && (decomp_ptr - prev > MIN_MATCH || decomp_ptr == prev + 1 && iterator >= 3 && decomp_ptr > 3
                        && data[decomp_ptr] == data[decomp_ptr - 3] && data[decomp_ptr] == data[decomp_ptr - 2] && data[decomp_ptr] == data[decomp_ptr - 1]
                        && data[decomp_ptr] == data[decomp_ptr + 1] && data[decomp_ptr] == data[decomp_ptr + 2])) {
                    tagField = (tagField >>> 1) | 0x80000000L;

                    int matchEnd = decomp_ptr + 3;
                    // Mode 1 tokens name the hash slot rather than a distance; the decoder
                    // resolves the slot through its own table. If the 4th byte differs, the match
                    // is 3 bytes long, coded in 2 bytes with low nibble 1 (1 + 2).
                    if (data[prev + 3] != data[matchEnd]) {
                        int code = (offset << 4) | 1;
                        temp[compressedPtr + 0] = (byte) (code >>> 0);
                        temp[compressedPtr + 1] = (byte) (code >>> 8);
                        compressedPtr += 2;
                    } else {
                        // Caps the length at 255 and keeps matchEnd below length - 4.
                        int maxmatch = Math.min(data.length - WORD_SIZE - decomp_ptr + 1 - 1, 0xff);

                        matchEnd = decomp_ptr + 4;
                        if (data[prev + matchEnd - decomp_ptr] == data[matchEnd]) {
                            matchEnd++;
                            if (data[prev + matchEnd - decomp_ptr] == data[matchEnd]) {
                                matchEnd++;
                                while (data[prev + (matchEnd - decomp_ptr)] == data[matchEnd] && matchEnd - decomp_ptr < maxmatch) {
                                    matchEnd++;
                                }
                            }
                        }

                        int matchlen = matchEnd - decomp_ptr;
                        int code = offset << 4;
                        // Lengths 4..17 fit the low nibble as length - 2 in a 2-byte token. Longer
                        // matches use a 3-byte token with nibble 0 and the full length in the
                        // third byte; for example, length 40 at slot 0x123 gives bytes 0x30 0x12
                        // 0x28.
                        if (matchlen < 4 * 4 + 2) {
                            matchlen -= 2;
                            int value = matchlen | code;
                            temp[compressedPtr + 0] = (byte) (value >>> 0);
                            temp[compressedPtr + 1] = (byte) (value >>> 8);
                            compressedPtr += 2;
                        } else {
                            writeLittleEndian(temp, compressedPtr, (matchlen << 16) | code, 3);
                            compressedPtr += 3;
                        }
                    }

                    // Positions inside the match are not entered into the table; iterator restarts
                    // the literal count used by the run test.
                    hash = (int) readLittleEndian(data, matchEnd, 3);
                    decomp_ptr = matchEnd;
                    iterator = 0;
                    continue;
                }

                // Literal: mark the slot filled, copy the byte, and slide the window by dropping
                // its low byte and adding the byte two past the new cursor.
                iterator += 1;
                hashTails[offset] = 1;
                temp[compressedPtr++] = data[decomp_ptr++];

                hash = (hash >>> 8) & 0xffff;
                hash |= ((data[2 + decomp_ptr]) & 255) << 16;
                tagField = (tagField >>> 1);
                continue;
            }

            hash = (int) readLittleEndian(data, decomp_ptr, 3);
            // Caps the length at 255 or at the bytes left before the last 4, whichever is smaller.
            int maxmatch = (data.length - WORD_SIZE - decomp_ptr + 1 - 1) > 255 ? 255 : (data.length - WORD_SIZE - decomp_ptr + 1 - 1);

            // Since >>> binds tighter than &, this masks with 0xfff, giving the same 12-bit slot
            // formula as mode 1.
            int offset = (((hash >>> 12) ^ hash)) & 0x0000ffff >>> 4;
            int tailHashValue = hashTails[offset];

            int matchlen = 0;
            int matchOffset = 0;
            int bucketIndex = 0;
            // Scans the first count entries while the counter is 0..15, and all 16 once it is
            // larger or has wrapped negative.
            while (bucketIndex < HASH_BUCKET_MASK && (tailHashValue > bucketIndex || tailHashValue < 0)) {
                int previous = prevHashs[offset][bucketIndex];

                bucketIndex++;

                // Skips a candidate whose first 3 bytes differ, since different windows share
                // slots, or one that lies within 2 bytes of the cursor.
                if ((byte) hash != data[previous] || (byte) (hash >>> 8) != data[previous + 1] || (byte) (hash >>> 16) != data[previous + 2]
                        || previous >= decomp_ptr - MIN_MATCH) {

                    continue;
                }

                int xMax = MIN_MATCH + 1;

                while (data[previous + xMax] == data[decomp_ptr + xMax] && xMax < maxmatch) {
                    xMax++;
                }

                // The longest match wins; on a tie the later position is kept, which gives the
                // shorter distance.
                if (xMax > matchlen || (xMax == matchlen && previous > matchOffset)) {
                    matchlen = xMax;
                    matchOffset = previous;
                }
            }

            // The low 4 bits of the counter pick the ring entry, so the oldest of 16 entries is
            // overwritten.
            int hashBucket = (tailHashValue) & 0xf;
            prevHashs[offset][hashBucket] = decomp_ptr;

            tailHashValue++;
            hashTails[offset] = (byte) (tailHashValue);

            int distance;
            // Distances must stay below 0x1ffff to fit the 17-bit field of the longer token forms.
            if (matchlen >= MIN_MATCH + 1 && (distance = decomp_ptr - matchOffset) < 0x1ffff) {
                // Unlike mode 1, every position covered by the match is entered into the table.
                for (int xMax = 1; xMax < matchlen; xMax++) {
                    int position = decomp_ptr + xMax;
                    hash = (int) readLittleEndian(data, position, 3);

                    int slot = (((hash >>> 12) ^ hash)) & 0x0000ffff >>> 4;

                    hashBucket = hashTails[slot]++ & 0xf;

                    prevHashs[slot][hashBucket] = position;
                }

                decomp_ptr += matchlen;
                tagField = (tagField >>> 1) | 0x80000000L;
                // The low 2 bits tell the form: 00 is one byte (length 3, distance up to 63), 01
                // is two bytes (length 3, distance up to 16383), 10 is two bytes with length - 3
                // in 4 bits and a 10-bit distance, and 11 is three or four bytes. For example,
                // length 10 at distance 500 gives 500<<6 | 7<<2 | 2 = 0x7D1E.
                if (matchlen == MIN_MATCH + 1 && distance <= 63) {

                    writeLittleEndian(temp, compressedPtr, (distance << 2), 1);
                    compressedPtr += 1;

                } else if (matchlen == MIN_MATCH + 1 && distance <= 16383) {

                    writeLittleEndian(temp, compressedPtr, ((distance << 2) | 1), 2);
                    compressedPtr += 2;

                } else if (matchlen <= 18 && distance <= 1023) {

                    writeLittleEndian(temp, compressedPtr, ((distance << 6) | ((matchlen - 3) << 2) | 2), 2);
                    compressedPtr += 2;

                } else if (matchlen <= 33) {

                    // Bits 2-6 hold length - 2, which is never 0 because the length is at least 3;
                    // the 17-bit distance starts at bit 7.
                    writeLittleEndian(temp, compressedPtr, ((distance << 7) | ((matchlen - 2) << 2) | 3), 3);
                    compressedPtr += 3;

                } else {

                    // Bits 2-6 are zero here, which is how the decoder tells this form from the
                    // 3-byte one; length - 3 fills bits 7-14 and the distance fills bits 15-31.
                    writeLittleEndian(temp, compressedPtr, ((distance << 15) | ((matchlen - 3) << 7) | 3), 4);
                    compressedPtr += 4;
                }

            } else {

                temp[compressedPtr++] = data[decomp_ptr++];
                tagField = (tagField >>> 1);
            }
        }

        // The remaining bytes go out as literals, still flushing a tag word every 31 tokens.
        while (decomp_ptr <= data.length - 1) {
            if ((tagField & 1) == 1) {
                writeLittleEndian(temp, tagFieldPosition, (tagField >>> 1) | 0x80000000L, WORD_SIZE);
                tagFieldPosition = compressedPtr;
                tagField = 2147483648L;

                compressedPtr += WORD_SIZE;
            }

            temp[compressedPtr++] = data[decomp_ptr++];

            tagField = (tagField >>> 1);
        }

        // Pads the last tag word with zero bits until the sentinel reaches bit 0, then stores it
        // like a full word.
        while ((tagField & 1) != 1) {
            tagField = (tagField >>> 1);
        }
        writeLittleEndian(temp, tagFieldPosition, (tagField >>> 1) | 0x80000000L, WORD_SIZE);

        // The header is written last because it needs the final size.
        writeHeader(temp, mode, true, data.length, compressedPtr);
        byte[] compressed = new byte[compressedPtr];
        System.arraycopy(temp, 0, compressed, 0, compressedPtr);
        return compressed;
    }

    /**
     * Parse Little-Endian input and convert it into a long.
     */
    static long readLittleEndian(byte[] data, int offset, int len) {
        // Each byte is masked to 0..255 before shifting so sign extension can't set higher bits;
        // len may be at most 8.
        long res = 0;
        for (int i = 0; i < len; i++) {
            long b = data[offset + i] & 0xFF;
            res |= b << (i * 8);
        }
        return res;
    }

    /**
     * Stores the low len bytes of value, least significant first; any higher bits are dropped.
     */
    static void writeLittleEndian(byte[] input, int pos, long value, int len) {
        for (int i = 0; i < len; i++) {
            input[pos + i] = (byte) (value >>> (i * 8));
        }
    }

    /**
     * 解压数据
     *
     * @param buf 压缩后的数据
     */
    public static byte[] decompress(byte[] buf) {
        if (buf.length == 0) {
            return new byte[0];
        }
        int bufCount = readHeaderLength(buf);
        // Rejects buffers shorter than the header, a declared size over Integer.MAX_VALUE, a
        // stored size larger than the buffer, or raw data claiming more bytes than follow the
        // header.
        if (buf.length < bufCount) {
            throw new IllegalArgumentException("Malformed compressed data");
        }
        final long declaredLength = getDecompressedSize(buf);
        if (declaredLength > Integer.MAX_VALUE || getCompressedSize(buf) > buf.length
                || ((buf[0] & 1) != 1 && declaredLength > buf.length - bufCount)) {
            throw new IllegalArgumentException("Malformed compressed data");
        }
        final int decompressionLength = (int) declaredLength;
        byte[] array = new byte[decompressionLength];

        int[] hashHead = new int[DICT_SIZE];
        byte[] hashTails = new byte[DICT_SIZE];

        // The same 11-byte margin as in compress; beyond it only literals are decoded.
        int end_of_array = decompressionLength - HEADER_LONG_SIZE - WORD_SIZE - 1;
        int decomp_ptr = 0;

        int mode = (buf[0] >>> 2) & 3;

        if (mode != MODE_SHORT && mode != 3) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Bit 0 clear means the raw fallback, where the original bytes follow the header
        // unchanged.
        int check_old_length_value = buf[0] & 1;
        if (check_old_length_value != 1) {

            byte[] out = new byte[decompressionLength];
            int dlen = LzCodec.readHeaderLength(buf);
            System.arraycopy(buf, dlen, out, 0, out.length);

            return out;
        }

        // tag == 1 means only the sentinel is left, so starting at 1 loads the first tag word
        // immediately.
        long tag = 1;
        // Last position entered into hashHead; mode 1 registers positions in the same order as
        // compress, so slot numbers resolve to the same positions.
        int iterator = -1;
        int word = 0;

        int i;
        int x;
        int val;

        while (true) {
            if (tag == 1) {
                tag = readLittleEndian(buf, bufCount, WORD_SIZE);
                bufCount += WORD_SIZE;

                // word is a look-ahead of the next 3 (mode 1) or 4 bytes, kept current after each
                // token so token fields can be read from it.
                if (decomp_ptr <= end_of_array) {
                    if (mode == MODE_SHORT) {
                        word = (int) readLittleEndian(buf, bufCount, MIN_MATCH + 1);
                    } else {
                        word = (int) readLittleEndian(buf, bufCount, WORD_SIZE);
                    }
                }
            }
            if ((tag & 1) == 1) {
                tag = tag >>> 1;

                if (mode == MODE_SHORT) {
                    // Nibble 0 means the length is in the third byte; otherwise the length is
                    // nibble + 2.
                    x = hashHead[(word >>> 4) & 0x0fff];
                    val = word & 0x0000000f;
                    if (val == 0) {
                        val = (buf[bufCount + 2] & 0xff);
                        bufCount += 3;
                    } else {
                        val += MIN_MATCH;
                        bufCount += 2;
                    }

                } else {
                    int distance;
                    // The low bits select the form as compress wrote it; for example, 0x7D1E has
                    // low bits 10, giving distance 0x7D1E >>> 6 = 500 and length 7 + 3 = 10.
                    if ((word & 3) == 0) {
                        distance = (word & 0xff) >>> 2;
                        val = 3;
                        bufCount++;
                    } else if ((word & 2) != 0) {
                        if ((word & 1) == 0) {
                            distance = (word & 0x0000ffff) >>> 6;
                            val = ((word >>> 2) & 0x0f) + MIN_MATCH + 1;
                            bufCount += MIN_MATCH;
                        } else if ((word & 0x07f) != 3) {
                            distance = (word >>> 7) & 0x1ffff;
                            val = ((word >>> 2) & 0x1f) + MIN_MATCH;
                            bufCount += 3;
                        } else {
                            distance = word >>> 15;
                            val = ((word >>> 7) & 0xff) + (MIN_MATCH + 1);
                            bufCount += (MIN_MATCH + 2);
                        }
                    } else {
                        distance = (word & 0x0000ffff) >>> 2;
                        val = (MIN_MATCH + 1);
                        bufCount += MIN_MATCH;
                    }
                    x = decomp_ptr - distance;
                }

                // Rejects a source outside the decoded data or a length that would write past the
                // declared size.
                if (x < 0 || x >= decomp_ptr || val > decompressionLength - decomp_ptr) {
                    throw new IllegalArgumentException("Malformed compressed data");
                }

                // Copying forward one byte at a time lets the source overlap the target, so
                // distance 1 with length 5 repeats one byte five times.
                array[decomp_ptr + 0] = array[x + 0];
                array[decomp_ptr + 1] = array[x + 1];
                array[decomp_ptr + MIN_MATCH] = array[x + MIN_MATCH];
                for (i = MIN_MATCH + 1; i < val; i++) {
                    array[i + decomp_ptr] = array[i + x];
                }

                decomp_ptr += val;

                if (mode == MODE_SHORT) {
                    // 把匹配覆盖的位置登记到哈希表
                    int hash = (int) readLittleEndian(array, iterator + 1, MIN_MATCH + 1);
                    // Only positions up to the match start are entered, matching what compress
                    // inserted.
                    while (iterator < decomp_ptr - val) {
                        iterator++;
                        i = (((hash >>> 12) ^ hash)) & 0x0000ffff >>> 4;

                        hashHead[i] = iterator;

                        hashTails[i] = 1;
                        hash = (hash >>> 8) & 0xffff | (array[iterator + 3] & 0xff) << 16;
                    }
                    word = (int) readLittleEndian(buf, bufCount, MIN_MATCH + 1);
                } else {
                    word = (int) readLittleEndian(buf, bufCount, WORD_SIZE);
                }

                iterator = decomp_ptr - 1;
            } else {
                // Past the margin every remaining byte is a literal, so the tail loop copies them.
                if (decomp_ptr > end_of_array) {
                    break;
                }
                array[decomp_ptr] = buf[bufCount];

                decomp_ptr += 1;
                bufCount += 1;
                tag = tag >>> 1;

                if (mode == MODE_SHORT) {

                    // Enters each position whose 3 bytes are now decoded, keeping the table in
                    // step with compress before the next slot lookup.
                    while (iterator < decomp_ptr - 3) {
                        iterator += 1;

                        int term = (int) readLittleEndian(array, iterator, MIN_MATCH + 1);

                        i = ((term) ^ (term >>> 12)) & 0x0000ffff >>> 4;

                        hashHead[i] = iterator;

                        hashTails[i] = (3 - 2);
                    }

                    // Slides the look-ahead by one byte and appends the next unread byte(s) at the
                    // top.
                    word = 0xffff & (word >> 8);
                    word |= (buf[bufCount + 2] & 255) << 16;

                } else {

                    word = 0xffff & (word >> 8);
                    word |= (buf[bufCount + 2] & 255) << 16;
                    word |= (buf[bufCount + 3] & 255) << 24;
                }

            }
        }
        // Copies raw bytes, skipping a 4-byte tag word each time 31 bytes have been taken since
        // the last one.
        while (decomp_ptr <= decompressionLength - 1) {
            if (tag == 1) {
                bufCount += WORD_SIZE;
                tag = 2147483648L;
            }

            array[decomp_ptr++] = buf[bufCount++];
            tag = tag >>> 1;
        }
        return array;
    }


}
