/*
 * Builds a shared cipher state on the first call to decrypt, then transforms each given string by
 * XORing its 16-bit chars with a keystream. initialize fills the state in a fixed order: worker
 * threads each run one numbered runStep case, building the S-box and round tables first, then the
 * 128-bit key schedule alongside the seed words, then a producer and consumer pair that mix values
 * into the seed. decrypt reads the state array and mixes in the hash of the class and method name
 * found at a recorded stack depth. It then encrypts that block with the ten-round table form of
 * AES once for every eight chars.
 */
package co.com.Ralnonia.HLSPlayer;

import java.math.BigInteger;

public class Media$Media extends Thread
{
    // 0: S-box, 1-4: round tables, 5: round keys, 6: seed words, 7: caller frame index
    private static volatile Object[] state;
    /**
     * Selects which runStep case this thread runs.
     */
    private final int step;
    // Single slot used to hand values from step 8 to step 7
    private static final BigInteger[] exchange = new BigInteger[1];
    
    Media$Media(final int step) {
        this.step = step;
    }
    
    private static final void initialize() {
        // Step 0 runs on the calling thread so every slot array exists before any worker starts.
        // Step 1 is joined before step 3 because the key schedule substitutes through the S-box.
        // Steps 3 and 4 are joined before steps 7 and 8 because those XOR into the seed array.
        // Steps 7 and 8 run together because each waits on the other through the exchange slot.
        try {
            runStep(0, null);
            locateCallerFrame();
            final Media$Media tableThread;
            final Media$Media tableWorker = tableThread = new Media$Media(1);
            tableThread.start();
            tableWorker.join();
            final Media$Media keyThread;
            final Media$Media keyWorker = keyThread = new Media$Media(3);
            keyThread.start();
            final Media$Media seedThread;
            final Media$Media seedWorker = seedThread = new Media$Media(4);
            seedThread.start();
            keyWorker.join();
            seedWorker.join();
            final Media$Media consumer = new Media$Media(7);
            final Media$Media producer = new Media$Media(8);
            consumer.start();
            producer.start();
            consumer.join();
            producer.join();
        }
        catch (Throwable thrown) {
            // sneakyThrow lets any throwable, checked or not, leave without a throws clause; the
            // throw keyword tells the compiler this path ends.
            throw sneakyThrow(thrown);
        }
    }
    
    private static final int rotateRight(final int value, final int distance) {
        int result = value + distance >> 24;
        if (0 == 0) {
            // Rotates right by distance bits; the left shift by -distance works because Java uses
            // only the low five bits of an int shift count, so -8 acts as 24. Example: 0x11223344
            // rotated by 8 gives 0x44112233.
            result = (value >>> distance | value << -distance);
        }
        else if (0 == 0) {
            result = value + result;
        }
        return result;
    }
    
    // Finds the stack depth at which the caller of decrypt appears
    private static final void locateCallerFrame() {
        // Walks the current stack trace from index 1 and joins each frame's class name and method
        // name. It stores in state[7] the index of the first frame whose joined text hashes to the
        // fixed constant, and decrypt later reads the frame at that same depth.
        try {
            int attempt = 0;
            while (attempt == 0) {
                attempt = 2;
                try {
                    final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                    for (int i = 1, length = stackTrace.length; i < length; ++i) {
                        final StringBuilder sb = new StringBuilder();
                        int pass = 0;
                        while (true) {
                            Throwable error;
                            failed: {
                                if (pass == 0) {
                                    pass = 2;
                                    StringBuilder frameName;
                                    try {
                                        try {
                                            frameName = sb.append(stackTrace[i].getClassName()).append(stackTrace[i].getMethodName());
                                        }
                                        catch (Exception ex) {
                                            continue;
                                        }
                                    }
                                    catch (Throwable t) {
                                        error = t;
                                        break failed;
                                    }
                                    // On a match the depth i is kept, so decrypt hashes whatever
                                    // frame sits at that depth on each of its calls.
                                    if (frameName.toString().hashCode() == 413785695) {
                                        state[7] = i;
                                        return;
                                    }
                                    break;
                                }
                                try {
                                    state[7] = 4;
                                }
                                catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                                if (sb.toString().hashCode() == 413785695) {
                                    state[7] = i;
                                    return;
                                }
                                break;
                            }
                            if (sb.toString().hashCode() != 413785695) {
                                throw error;
                            }
                            state[7] = i;
                            return;
                        }
                    }
                }
                catch (Exception ex) {
                    continue;
                }
                return;
            }
            // Reached only after the scan loop exits through its catch; depth 3 is then used.
            state[7] = 3;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    // Applies the S-box to each byte of a word
    private static final int substituteWord(final byte[] sbox, final int word) {
        int result = sbox[10] << 16;
        int attempt = 0;
        while (attempt == 0) {
            attempt = 3;
            final int lowByte = word & 0xFF;
            try {
                // Each byte is looked up separately and put back at its own position; the top byte
                // needs no mask because shifting it by 24 drops any sign bits.
                result = ((sbox[lowByte] & 0xFF) | (sbox[word >> 8 & 0xFF] & 0xFF) << 8 | (sbox[word >> 16 & 0xFF] & 0xFF) << 16 | sbox[word >> 24 & 0xFF] << 24);
                return result;
            }
            catch (Throwable t) {}
        }
        int fallback = 0;
        while (fallback == 0) {
            fallback = 2;
            final int index = word & 0x7F;
            try {
                return sbox[index] >> 8;
            }
            catch (Throwable t) {}
        }
        return result;
    }
    
    private static final void runStep(final int operation, final Object argument) {
        // Steps 1, 3 and 5 chain into 2, 5 and 6 by calling runStep again on the same thread, so
        // each chain finishes before its thread ends.
        try {
            switch (operation) {
                case 0: {
                    // Allocates the S-box and four 256-entry round tables; slots 5 to 7 are filled
                    // by later steps.
                    state = new Object[] { new byte[256], new int[256], new int[256], new int[256], new int[256], null, null, null };
                    break;
                }
                case 1: {
                    // Powers of the field generator, used to build the S-box
                    final int[] powers = new int[256];
                    for (int i = 0, value = 1; i < 256; ++i) {
                        powers[i] = value;
                        // value ^= xtime(value) multiplies by 3 in the field modulo 283 (0x11B).
                        // The term (value >>> 7) * 283 clears bit 8 whenever doubling overflows a
                        // byte, so value stays below 256; the first powers are 1, 3, 5, 15.
                        value ^= (value << 1 ^ (value >>> 7) * 283);
                    }
                    runStep(2, powers);
                    break;
                }
                case 2: {
                    final byte[] sbox = (byte[])(byte[])state[0];
                    // Zero has no inverse, so its entry is set directly to 99 (0x63), the affine
                    // constant alone.
                    sbox[0] = 99;
                    final int[] powers = (int[])argument;
                    for (int j = 0; j < 255; ++j) {
                        // Since 3^255 = 1 in this field, powers[255 - j] is the multiplicative
                        // inverse of powers[j]; for j = 0 both are 1.
                        final int inverse = powers[255 - j];
                        final int spread = inverse << 8 | inverse;
                        // Copying the byte into both halves makes each right shift by 4 to 7 bring
                        // in the bits of a left rotation, so the low byte becomes the inverse XOR
                        // its four rotations XOR 0x63.
                        sbox[powers[j]] = (byte)(spread ^ (spread >> 4 ^ spread >> 5 ^ spread >> 6 ^ spread >> 7) ^ 0x63);
                    }
                    final int[] table0 = (int[])(int[])state[1];
                    final int[] table1 = (int[])(int[])state[2];
                    final int[] table2 = (int[])(int[])state[3];
                    final int[] table3 = (int[])(int[])state[4];
                    for (int k = 0; k < 256; ++k) {
                        final int substituted = sbox[k] & 0xFF;
                        // doubled is the S-box value times 2 in the field, kept below 256 the same
                        // way as in step 1.
                        final int doubled = substituted << 1 ^ (substituted >>> 7) * 283;
                        final int lowBytes = substituted << 16 ^ substituted << 8 ^ doubled;
                        // Packs the column 2s, s, s, 3s from low byte to high, so one lookup gives
                        // a whole mixed column for that input byte.
                        final int word = (substituted ^ doubled) << 24 ^ lowBytes;
                        table0[k] = word;
                        // The other three tables hold the same word rotated left by 8, 16 and 24
                        // bits, one per byte position, so decrypt needs no rotations per lookup.
                        table1[k] = (word << 8 | word >>> -8);
                        table2[k] = (word << 16 | word >>> -16);
                        table3[k] = (word << 24 | word >>> -24);
                    }
                    break;
                }
                case 3: {
                    final char[] sourceChars = "".toCharArray();
                    final byte[] source = new byte[sourceChars.length * 2];
                    for (int i = 0; i < sourceChars.length; ++i) {
                        // Each char is split into two bytes, low byte first.
                        source[i * 2] = (byte)(sourceChars[i] & '\u00ff');
                        source[i * 2 + 1] = (byte)((sourceChars[i] & '\uff00') >> 8);
                    }
                    final char[] indexChars = "".toCharArray();
                    final byte[] indices = new byte[indexChars.length * 2];
                    for (int i = 0; i < indexChars.length; ++i) {
                        indices[i * 2] = (byte)(indexChars[i] & '\u00ff');
                        indices[i * 2 + 1] = (byte)((indexChars[i] & '\uff00') >> 8);
                    }
                    final byte[] key = new byte[16];
                    try {
                        // Each key byte is taken from source at the position stored in the index
                        // table.
                        key[0] = source[indices[141] & 0xFF];
                        key[1] = source[indices[116] & 0xFF];
                        key[2] = source[indices[217] & 0xFF];
                        key[3] = source[indices[75] & 0xFF];
                        key[4] = source[indices[51] & 0xFF];
                        key[5] = source[indices[27] & 0xFF];
                        key[6] = source[indices[41] & 0xFF];
                        key[7] = source[indices[151] & 0xFF];
                    }
                    catch (Exception ex) {}
                    finally {
                        // The finally block fills key bytes 8 to 15 even when the first eight
                        // assignments throw.
                        key[8] = source[indices[171] & 0xFF];
                        key[9] = source[indices[128] & 0xFF];
                        key[10] = source[indices[12] & 0xFF];
                        key[11] = source[indices[38] & 0xFF];
                        key[12] = source[indices[160] & 0xFF];
                        key[13] = source[indices[88] & 0xFF];
                        key[14] = source[indices[161] & 0xFF];
                        key[15] = source[indices[36] & 0xFF];
                    }
                    runStep(5, key);
                    break;
                }
                case 4: {
                    final int[] seed = {};
                    seed[2] ^= (int)(0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L);
                    state[6] = seed;
                    break;
                }
                case 5: {
                    final byte[] key = (byte[])(byte[])argument;
                    final int[] roundKeys = new int[44];
                    for (int offset = 0, word = 0; offset < 16; offset += 4, ++word) {
                        // The index expression equals word for words 0 to 3, since ((word >> 2) *
                        // 4 + word) & 0x3 is word when word is below 4.
                        final int index = (word >> 2) * 4 + word & 0x3;
                        try {
                            // Packs four key bytes little-endian; the top byte needs no mask
                            // because the shift by 24 discards its sign extension.
                            roundKeys[index] = ((key[offset] & 0xFF) | (key[offset + 1] & 0xFF) << 8 | (key[offset + 2] & 0xFF) << 16 | key[offset + 3] << 24);
                            continue;
                        }
                        catch (Exception ex) {}
                        break;
                    }
                    state[5] = roundKeys;
                    // Expansion runs right after the first four words are stored, on the same
                    // thread.
                    runStep(6, null);
                    break;
                }
                case 6: {
                    // Key expansion
                    final int[] roundConstants = new int[30];
                    for (int i = 0, value = 1; i < 30; ++i) {
                        roundConstants[i] = value;
                        // Constants run 1, 2, 4, ..., 128, then 0x1B, 0x36, each the previous one
                        // times 2 in the field; only indices 0 to 9 are read, for i = 4, 8, ...,
                        // 40.
                        value = (value << 1 ^ (value >>> 7) * 283);
                    }
                    final int[] roundKeys = (int[])(int[])state[5];
                    final byte[] sbox = (byte[])(byte[])state[0];
                    for (int i = 4; i < 44; ++i) {
                        // (i >> 2) * 4 + (i & 0x3) equals i, so this reads word i - 1.
                        int previous = roundKeys[(i - 1 >> 2) * 4 + (i - 1 & 0x3)];
                        if (i % 4 == 0) {
                            // Every fourth word, the previous word is rotated by one byte,
                            // substituted and XORed with a round constant. Because bytes are
                            // packed little-endian, rotating right by 8 moves the second byte into
                            // the lowest position. Example: i = 4 uses constant 1 and i = 40 uses
                            // 0x36.
                            previous = (substituteWord(sbox, rotateRight(previous, 8)) ^ roundConstants[i / 4 - 1]);
                        }
                        // Word i is word i - 4 XOR the prepared previous word, giving 44 words,
                        // which make 11 round keys.
                        roundKeys[(i >> 2) * 4 + (i & 0x3)] = (roundKeys[(i - 4 >> 2) * 4 + (i - 4 & 0x3)] ^ previous);
                    }
                    break;
                }
                case 7: {
                    final BigInteger[] slot = Media$Media.exchange;
                    final BigInteger exponent = new BigInteger("", 16);
                    final BigInteger modulus = new BigInteger("", 36);
                    BigInteger received = new BigInteger("", 36);
                    final BigInteger mask = new BigInteger("", 36);
                    BigInteger accumulator = new BigInteger("", 36);
                    // Each of four rounds makes eight accumulator updates, then waits for the
                    // producer's value and folds it into received, which feeds the next round's
                    // updates.
                    for (int round = 0; round < 4; ++round) {
                        for (int i = 0; i < 8; ++i) {
                            accumulator = accumulator.add(received).xor(mask).modPow(exponent, modulus);
                        }
                        synchronized (slot) {
                            while (slot[0] == null) {
                                // The wait is looped with a 5 second limit because it can return
                                // before the slot is filled, and the slot is checked again each
                                // time.
                                slot.wait(5000L);
                            }
                            received = received.xor(slot[0]);
                            // Clearing the slot is what lets the producer hand over its next
                            // value.
                            slot[0] = null;
                        }
                    }
                    final int[] seed = (int[])(int[])state[6];
                    // Only the low 32 bits of the final accumulator reach the seed.
                    seed[0] ^= accumulator.intValue();
                    break;
                }
                case 8: {
                    final BigInteger[] slot = Media$Media.exchange;
                    final BigInteger exponent = new BigInteger("", 16);
                    final BigInteger modulus = new BigInteger("", 36);
                    final BigInteger addend = new BigInteger("", 36);
                    final BigInteger mask = new BigInteger("", 36);
                    BigInteger accumulator = new BigInteger("", 36);
                    for (int round = 0; round < 4; ++round) {
                        for (int i = 0; i < 8; ++i) {
                            accumulator = accumulator.add(addend).xor(mask).modPow(exponent, modulus);
                        }
                        while (true) {
                            Thread.yield();
                            synchronized (slot) {
                                if (slot[0] != null) {
                                    // If the consumer has not yet taken the last value, the
                                    // producer wakes it and tries again after yielding.
                                    slot.notifyAll();
                                    continue;
                                }
                                slot[0] = accumulator;
                                slot.notifyAll();
                                break;
                            }
                        }
                    }
                    final int[] seed = (int[])(int[])state[6];
                    // As in step 7, only the low 32 bits reach the seed, here in word 1.
                    seed[1] ^= accumulator.intValue();
                    break;
                }
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    static final String decrypt(final Object text) {
        if (Media$Media.state == null) {
            initialize();
        }
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // The frame at the depth recorded during initialization is hashed on every call, so the
        // same input gives different output for different callers.
        final int hashCode = new StringBuilder().append(stackTrace[(int)Media$Media.state[7]].getClassName()).append(stackTrace[(int)Media$Media.state[7]].getMethodName()).toString().hashCode();
        final int[] seed = (int[])(int[])Media$Media.state[6];
        int word0 = hashCode ^ seed[0];
        int word1 = hashCode ^ seed[1];
        int word2 = hashCode ^ seed[2];
        int word3 = hashCode ^ seed[3];
        final int[] roundKeys = (int[])(int[])Media$Media.state[5];
        final int[] table0 = (int[])(int[])Media$Media.state[1];
        final int[] table1 = (int[])(int[])Media$Media.state[2];
        final int[] table2 = (int[])(int[])Media$Media.state[3];
        final int[] table3 = (int[])(int[])Media$Media.state[4];
        final byte[] sbox = (byte[])(byte[])Media$Media.state[0];
        // The input must be a String; its chars are changed in a copied array that becomes the
        // returned String.
        final char[] charArray = ((String)text).toCharArray();
        try {
            for (int i = 0, length = charArray.length; i < length; ++i) {
                // Every 8 chars the keystream block is encrypted again
                if (i % 8 == 0) {
                    // Initial round key: words 0 to 3.
                    int s0 = word0 ^ roundKeys[0];
                    int s1 = word1 ^ roundKeys[1];
                    int s2 = word2 ^ roundKeys[2];
                    int s3 = word3 ^ roundKeys[3];
                    int offset = 4;
                    // Each pass does two rounds, first into t0..t3 and then back into s0..s3,
                    // using round key words j to j + 7. With j = 4, 12, 20, 28 that makes eight
                    // rounds ending at word 35, and offset ends at 36.
                    for (int j = 4; j < 36; j += 8) {
                        // Each output word XORs one table lookup per byte, taken from four
                        // different state words in turn, which performs the row shift and column
                        // mixing in one step.
                        final int t0 = table0[s0 & 0xFF] ^ table1[s1 >> 8 & 0xFF] ^ table2[s2 >> 16 & 0xFF] ^ table3[s3 >>> 24] ^ roundKeys[j];
                        final int t1 = table0[s1 & 0xFF] ^ table1[s2 >> 8 & 0xFF] ^ table2[s3 >> 16 & 0xFF] ^ table3[s0 >>> 24] ^ roundKeys[j + 1];
                        final int t2 = table0[s2 & 0xFF] ^ table1[s3 >> 8 & 0xFF] ^ table2[s0 >> 16 & 0xFF] ^ table3[s1 >>> 24] ^ roundKeys[j + 2];
                        final int t3 = table0[s3 & 0xFF] ^ table1[s0 >> 8 & 0xFF] ^ table2[s1 >> 16 & 0xFF] ^ table3[s2 >>> 24] ^ roundKeys[j + 3];
                        s0 = (table0[t0 & 0xFF] ^ table1[t1 >> 8 & 0xFF] ^ table2[t2 >> 16 & 0xFF] ^ table3[t3 >>> 24] ^ roundKeys[j + 4]);
                        s1 = (table0[t1 & 0xFF] ^ table1[t2 >> 8 & 0xFF] ^ table2[t3 >> 16 & 0xFF] ^ table3[t0 >>> 24] ^ roundKeys[j + 5]);
                        s2 = (table0[t2 & 0xFF] ^ table1[t3 >> 8 & 0xFF] ^ table2[t0 >> 16 & 0xFF] ^ table3[t1 >>> 24] ^ roundKeys[j + 6]);
                        s3 = (table0[t3 & 0xFF] ^ table1[t0 >> 8 & 0xFF] ^ table2[t1 >> 16 & 0xFF] ^ table3[t2 >>> 24] ^ roundKeys[j + 7]);
                        offset = j + 8;
                    }
                    // Ninth round, using words 36 to 39.
                    final int t0 = table0[s0 & 0xFF] ^ table1[s1 >> 8 & 0xFF] ^ table2[s2 >> 16 & 0xFF] ^ table3[s3 >>> 24] ^ roundKeys[offset];
                    final int t1 = table0[s1 & 0xFF] ^ table1[s2 >> 8 & 0xFF] ^ table2[s3 >> 16 & 0xFF] ^ table3[s0 >>> 24] ^ roundKeys[offset + 1];
                    final int t2 = table0[s2 & 0xFF] ^ table1[s3 >> 8 & 0xFF] ^ table2[s0 >> 16 & 0xFF] ^ table3[s1 >>> 24] ^ roundKeys[offset + 2];
                    final int t3 = table0[s3 & 0xFF] ^ table1[s0 >> 8 & 0xFF] ^ table2[s1 >> 16 & 0xFF] ^ table3[s2 >>> 24] ^ roundKeys[offset + 3];
                    final int lastOffset = offset + 4;
                    // The tenth round uses the S-box alone, with no column mixing, and words 40 to
                    // 43. The result is both this block's keystream and the input to the next
                    // block.
                    word0 = ((sbox[t0 & 0xFF] & 0xFF) ^ (sbox[t1 >> 8 & 0xFF] & 0xFF) << 8 ^ (sbox[t2 >> 16 & 0xFF] & 0xFF) << 16 ^ sbox[t3 >>> 24] << 24 ^ roundKeys[lastOffset + 0]);
                    word1 = ((sbox[t1 & 0xFF] & 0xFF) ^ (sbox[t2 >> 8 & 0xFF] & 0xFF) << 8 ^ (sbox[t3 >> 16 & 0xFF] & 0xFF) << 16 ^ sbox[t0 >>> 24] << 24 ^ roundKeys[lastOffset + 1]);
                    word2 = ((sbox[t2 & 0xFF] & 0xFF) ^ (sbox[t3 >> 8 & 0xFF] & 0xFF) << 8 ^ (sbox[t0 >> 16 & 0xFF] & 0xFF) << 16 ^ sbox[t1 >>> 24] << 24 ^ roundKeys[lastOffset + 2]);
                    word3 = ((sbox[t3 & 0xFF] & 0xFF) ^ (sbox[t0 >> 8 & 0xFF] & 0xFF) << 8 ^ (sbox[t1 >> 16 & 0xFF] & 0xFF) << 16 ^ sbox[t2 >>> 24] << 24 ^ roundKeys[lastOffset + 3]);
                }
                for (int k = 0; k == 0; ++k) {
                    k = 1;
                    try {
                        // Even positions take the high 16 bits of a block word and odd positions
                        // the low 16. Example: for i = 9, i % 8 = 1, so char 9 is XORed with the
                        // low half of word0 from the block made at i = 8.
                        switch (i % 8) {
                            case 0: {
                                charArray[i] ^= (char)(word0 >> 16);
                                break;
                            }
                            case 1: {
                                charArray[i] ^= (char)word0;
                                break;
                            }
                            case 2: {
                                charArray[i] ^= (char)(word1 >> 16);
                                break;
                            }
                            case 3: {
                                charArray[i] ^= (char)word1;
                                break;
                            }
                            case 4: {
                                charArray[i] ^= (char)(word2 >> 16);
                                break;
                            }
                            case 5: {
                                charArray[i] ^= (char)word2;
                                break;
                            }
                            case 6: {
                                charArray[i] ^= (char)(word3 >> 16);
                                break;
                            }
                            case 7: {
                                charArray[i] ^= (char)word3;
                                break;
                            }
                        }
                        break;
                    }
                    catch (Exception ex) {
                        continue;
                    }
                }
            }
        }
        catch (Exception ex) {}
        return new String(charArray);
    }
    
    @Override
    public void run() {
        // Runs the step given to the constructor with no argument; steps that need input read it
        // from state or receive it from the step that chains into them.
        runStep(this.step, null);
    }
    
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        // The cast to T is unchecked and erased, so the throwable is rethrown unwrapped; the
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T)t;
    }
}
