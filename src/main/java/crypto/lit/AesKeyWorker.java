package crypto.lit;

import java.math.BigInteger;

/**
 * Decodes strings with an AES-128 keystream. The lookup tables, the
 * expanded key and the keystream mask are built on first use by a
 * sequence of phases, some of them run on worker threads.
 */
public class AesKeyWorker extends Thread {

    // Shared state, written by the phases and read by decrypt():
    // [0] S-box, [1-4] round tables, [5] expanded key,
    // [6] keystream mask words, [7] stack frame index
    private static volatile Object[] state = null;

    // Hand-off slot between the producer (phase 8) and the
    // consumer (phase 7) thread.
    private static final BigInteger[] handOffInt = new BigInteger[1];

    private final int phase;

    /**
     * Constructs an AesKeyWorker that will run the specified
     * phase. Use Thread.start() to execute it on a background thread.
     * @param phase Denotes which phase of dispatch() to run.
     */
    AesKeyWorker(int phase) {
        this.phase = phase;
    }

    /**
     * Runs all phases in order. Phases 3 and 4 run in parallel, as do
     * the consumer/producer phases 7 and 8.
     */
    private static final void startWorkers()
            throws InterruptedException {
        dispatch(0, null);
        locateFrame();
        Thread worker1 = new AesKeyWorker(1);
        worker1.start();
        worker1.join();
        AesKeyWorker worker3 = new AesKeyWorker(3);
        AesKeyWorker worker4 = new AesKeyWorker(4);
        worker3.start();
        worker4.start();
        worker3.join();
        worker4.join();
        AesKeyWorker worker7 = new AesKeyWorker(7);
        AesKeyWorker worker8 = new AesKeyWorker(8);
        worker7.start();
        worker8.start();
        worker7.join();
        worker8.join();
    }


    /**
     * Locates and saves the array index of the stack trace element
     * whose class and method name hash to a fixed value. Falls back
     * to index 3 if the lookup fails.
     */
    private static final void locateFrame() {
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // Index 0 is getStackTrace() itself, skip it
            for (var i = 1; i < stackTrace.length; i++) {
                StringBuilder builder = new StringBuilder();
                Throwable failure = null;
                try {
                    builder.append(stackTrace[i].getClassName())
                        .append(stackTrace[i].getMethodName());
                } catch (Exception x) {
                    try {
                        state[7] = 4;
                    } catch (Throwable t) {
                        failure = t;
                    }
                } catch (Throwable t) {
                    failure = t;
                }
                if (builder.toString().hashCode() == -2024260715) {
                    state[7] = i;
                    return;
                }
                if (failure != null) {
                    throw failure;
                }
            }
        } catch (Exception x) {
            state[7] = 3;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }


    /**
     * Runs one phase of the table and key setup.
     * @param step One of the following values:
     * {
     * 0 - allocate the shared state
     * 1 - build the power table, then run 2 with it
     * 2 - build the S-box and the round tables
     * 3 - assemble the key bytes, then run 5 with them
     * 4 - create the keystream mask words
     * 5 - load the key words, then run 6
     * 6 - expand the key
     * 7 - consumer side of the mask derivation
     * 8 - producer side of the mask derivation
     * }
     * @param input Argument passed on by the calling phase, or null.
     * @see #run()
     */
    private static final void dispatch(int step, Object input) {
        try {
            switch(step) {
                case 0: phase0(); break;
                case 1: dispatch(2, phase1()); break;
                case 2: phase2((int[]) input); break;
                case 3: dispatch(5, phase3()); break;
                case 4: {
                    int[] words = {};
                    // Sign bit of the time left until Long.MAX_VALUE
                    long sign = 0L ^ (Long.MAX_VALUE - System.currentTimeMillis()) >> 63 & 1L;
                    words[2] ^= (int) sign;
                    state[6] = words;
                    break;
                }
                case 5: phase5((byte[]) input); break;
                case 6: phase6(); break;
                case 7: phase7(); break;
                case 8: phase8(); break;
                default: break;
            }
        }catch(Throwable ty) {
            throw rethrow(ty);
        }
    }


    /**
     * Entry point for the AesKeyWorker class. Calls dispatch()
     * with the phase specified when the class was constructed.
     * @see #dispatch(int, Object)
     */
    @Override
    public void run() {
        dispatch(phase, null);
    }


    /**
     * Allocates the shared state with empty tables.
     */
    private static final void phase0() {
        state = new Object[] {

            // S-box
            new byte[256],

            // Round tables
            new int[256],
            new int[256],
            new int[256],
            new int[256],

            // Expanded key
            null,

            // Keystream mask words
            null,

            // Stack frame index
            null
        };
    }


    /**
     * Builds the table of the powers of 3 in GF(2^8).
     * @return the 256 powers, starting with 1
     * @see #dispatch(int, Object)
     */
    private static final int[] phase1() {
        int c=1;

        int[] p = new int[256];

        for(var i=0; i<p.length; i++) {
            p[i]=c;
            // Multiply by 3 modulo the AES polynomial
            c ^= c << 1 ^ (c >>> 7) * 0x11b;
        }
        return p;
    }


	/**
	 * Initializes the S-box and the four round tables.
	 * @param powers The powers of 3 in GF(2^8), see phase1().
	 * @see #dispatch(int, Object)
	 */
    private static final void phase2(int[] powers) {
        byte[] sbox = (byte[]) state[0];
        sbox[0]=0x63;
        for (var i = 0; i < 255; i++) {
            // The inverse of powers[i] is powers[255 - i]
            int inverse = powers[255 - i];
            int x = inverse | (inverse << 8);
            sbox[powers[i]] = (byte) (x ^ (x >> 4 ^ x >> 5 ^ x >> 6 ^ x >> 7) ^ 0x63);
        }
        int[] table0 = (int[]) state[1];
        int[] table1 = (int[]) state[2];
        int[] table2 = (int[]) state[3];
        int[] table3 = (int[]) state[4];
        for (var i = 0; i < 256; i++) {
            var r = sbox[i] & 0xFF;
            var a = (r << 1) ^ ((r >>> 7) * 0x11b);
            var w = ((r ^ a) << 24 ^ r << 16 ^ r << 8 ^ a) & ~0;
            table0[i] = w;
            table1[i] = w << 8 | w >>> -8;
            table2[i] = w << 16 | w >>> -16;
            table3[i] = w << 24 | w >>> -24;
        }
    }



    /**
     * Assembles the 16 key bytes by picking bytes of one string at
     * positions given by another.
     * @return the key bytes
     */
    private static final byte[] phase3() {
        char[] sourceChars = ""
                .toCharArray();
        byte[] source = new byte[sourceChars.length * 2];
        for (var i = 0; i < sourceChars.length; i++) {
            source[i * 2] = (byte) (sourceChars[i] & 0xff);
            source[i * 2 + 1] = (byte) ((sourceChars[i] & 0xff00) >> 8);
        }
        char[] indexChars = ""
                .toCharArray();
        byte[] indexes = new byte[indexChars.length * 2];
        for (var i = 0; i < indexChars.length; i++) {
            indexes[i * 2] = (byte) (indexChars[i] & 0xff);
            indexes[i * 2 + 1] = (byte) ((indexChars[i] & 0xff00) >> 8);
        }
        byte[] key = new byte[16];
        try {
            key[0] = source[indexes[125] & 0xff];
            key[1] = source[indexes[151] & 0xff];
            key[2] = source[indexes[218] & 0xff];
            key[3] = source[indexes[248] & 0xff];
            key[4] = source[indexes[170] & 0xff];
            key[5] = source[indexes[78] & 0xff];
            key[6] = source[indexes[77] & 0xff];
            key[7] = source[indexes[62] & 0xff];
        } catch (Exception e) {} finally {
            key[8] = source[indexes[124] & 0xff];
            key[9] = source[indexes[30] & 0xff];
            key[10] = source[indexes[249] & 0xff];
            key[11] = source[indexes[158] & 0xff];
            key[12] = source[indexes[101] & 0xff];
            key[13] = source[indexes[234] & 0xff];
            key[14] = source[indexes[199] & 0xff];
            key[15] = source[indexes[59] & 0xff];
        }
        return key;
    }


    /**
     * Packs the key bytes little-endian into the first four words
     * of the key schedule, then expands it.
     */
    private static final void phase5(byte[] s) {
        int[] wordKeys = new int[11*4];
        int c = 0;

        int b = 0;
        while (b < 16){
            int enc = (c >> 2) * 4 + c & 3;
            try {
                wordKeys[enc] = s[b] & 0xFF | (s[b + 0x1] & 0xFF) << 8
                        | (s[b + 0x2] & 0xFF) << 16 | s[b + 0x3] << 24;
                b += 0x4;
                c++;
            }catch(Exception ex) {
                break;
            }
        }
        state[5] = wordKeys;

        dispatch(6, null);
    }


    /**
     * Expands the key, based on the key words in state[5] (wordKeys).
     */
    private static final void phase6() {
        // Rounds
        int r = 10;
        int[] e = new int[r*3];
        int c = 0x1;
        // Round constants
        for(var i=0; i<e.length; i++){
            e[i] = c;
            c = c << 1 ^ ((c >>> 7) * 0x11b);
        }
        var wordKeys = (int[]) state[5];
        var s = (byte[]) state[0];
        for(var i = 4; i < 4*(r+1);i++){
            var tempWord = wordKeys[(i-1 >> 2)*4+(i-1 & 3)];
            if(i%4 == 0){
                tempWord = subWord(s, rotWord(tempWord, 8)) ^ e[i / 4 - 1];
            }
            wordKeys[(i >> 2)*4+(i & 3)] = wordKeys[(i-4 >> 2)*4+(i-4 & 3)] ^ tempWord;
        }

    }


    /**
     * Consumer side: iterates the accumulator, mixes in each value
     * handed off by phase 8 and xors the result into mask word 0.
     */
    private static final void phase7() throws InterruptedException {
        var exponent = new BigInteger("", 16);
        var modulus = new BigInteger("", 36);
        var offset = new BigInteger("", 36);
        var mask = new BigInteger("", 36);
        var xorObj = new BigInteger("", 36);
        int q = 0;
        while (q < 4) {
            for (int i=0; i<8; i++) {
                xorObj = xorObj.add(offset).xor(mask).modPow(exponent, modulus);
            }
            synchronized (handOffInt) {
                while(handOffInt[0]==null) {
                    handOffInt.wait(5000L);
                }
                offset = offset.xor(handOffInt[0]);
                handOffInt[0] = null;
                q++;
            }
        }
        int[] words = (int[]) state[6];
        words[0] = words[0] ^ xorObj.intValue();
    }

    /**
     * Producer side: iterates the accumulator, hands each result to
     * phase 7 and xors the final value into mask word 1.
     */
    private static final void phase8() {
        var exponent = new BigInteger("", 16);
        var modulus = new BigInteger("", 36);
        var offset = new BigInteger("", 36);
        var mask = new BigInteger("", 36);
        var xorObj = new BigInteger("", 36);
        int q = 0;
        while (q < 4) {
            for (int i=0; i<8; i++) {
                xorObj = xorObj.add(offset).xor(mask).modPow(exponent, modulus);
            }
            while (true) {
                Thread.yield();
                synchronized (handOffInt) {
                    if (handOffInt[0] != null) {
                        handOffInt.notifyAll();
                        continue;
                    }
                    handOffInt[0] = xorObj;
                    handOffInt.notifyAll();
                    q++;
                    break;
                }
            }
        }
        int[] words = (int[]) state[6];
        words[1] = words[1] ^ xorObj.intValue();
    }


    /**
     * Decodes a string by xoring it with an AES keystream seeded
     * from the caller's stack frame.
     * @param msg the encoded String
     * @return the decoded String
     */
    static final String decrypt(Object msg) throws InterruptedException {
        if(state==null){
            startWorkers();
        }

        // Seed with the hash of the frame found by locateFrame()
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int callerHash = new StringBuilder().append(stackTrace[((Integer) state[7]).intValue()].getClassName())
                .append(stackTrace[((Integer) state[7]).intValue()].getMethodName()).toString().hashCode();
        var mask = (int[]) state[6];
        var s0 = callerHash ^ mask[0];
        var s1 = callerHash ^ mask[1];
        var s2 = callerHash ^ mask[2];
        var s3 = callerHash ^ mask[3];

        var wordKeys = (int[]) state[5];
        var te0 = (int[]) state[1];
        var te1 = (int[]) state[2];
        var te2 = (int[]) state[3];
        var te3 = (int[]) state[4];
        var S = (byte[]) state[0];
        var paddedMsg = ((String) msg).toCharArray();
        for(var i = 0; i<paddedMsg.length; i++) {
            if((i % 8)== 0){
                // Encrypt the previous block to get the next 8 chars of keystream
                try {
                    var t0 = s0 ^ wordKeys[0];
                    var t1 = s1 ^ wordKeys[1];
                    var t2 = s2 ^ wordKeys[2];
                    var t3 = s3 ^ wordKeys[3];

                    // Two full rounds per pass
                    int round1;
                    for(round1 = 4; round1 < 36; round1 += 8){
                        var a0 =
                        te0[t0 & 0xFF] ^ te1[(t1 >> 8) & 0xFF] ^ te2[(t2 >> 16) & 0xFF] ^ te3[t3 >>> 24] ^ wordKeys[round1+0];
                        var a1 =
                        te0[t1 & 0xFF] ^ te1[(t2 >> 8) & 0xFF] ^ te2[(t3 >> 16) & 0xFF] ^ te3[t0 >>> 24] ^ wordKeys[round1+1];
                        var a2 =
                        te0[t2 & 0xFF] ^ te1[(t3 >> 8) & 0xFF] ^ te2[(t0 >> 16) & 0xFF] ^ te3[t1 >>> 24] ^ wordKeys[round1+2];
                        var a3 =
                        te0[t3 & 0xFF] ^ te1[(t0 >> 8) & 0xFF] ^ te2[(t1 >> 16) & 0xFF] ^ te3[t2 >>> 24] ^ wordKeys[round1+3];

                        t0 =
                        te0[a0 & 0xFF] ^ te1[(a1 >> 8) & 0xFF] ^ te2[(a2 >> 16) & 0xFF] ^ te3[a3 >>> 24] ^ wordKeys[round1+4];
                        t1 =
                        te0[a1 & 0xFF] ^ te1[(a2 >> 8) & 0xFF] ^ te2[(a3 >> 16) & 0xFF] ^ te3[a0 >>> 24] ^ wordKeys[round1+5];
                        t2 =
                        te0[a2 & 0xFF] ^ te1[(a3 >> 8) & 0xFF] ^ te2[(a0 >> 16) & 0xFF] ^ te3[a1 >>> 24] ^ wordKeys[round1+6];
                        t3 =
                        te0[a3 & 0xFF] ^ te1[(a0 >> 8) & 0xFF] ^ te2[(a1 >> 16) & 0xFF] ^ te3[a2 >>> 24] ^ wordKeys[round1+7];
                    }

                    // Ninth round
                    var a0 =
                    te0[t0 & 0xFF] ^ te1[(t1 >> 8) & 0xFF] ^ te2[(t2 >> 16) & 0xFF] ^ te3[t3 >>> 24] ^ wordKeys[round1+0];
                    var a1 =
                    te0[t1 & 0xFF] ^ te1[(t2 >> 8) & 0xFF] ^ te2[(t3 >> 16) & 0xFF] ^ te3[t0 >>> 24] ^ wordKeys[round1+1];
                    var a2 =
                    te0[t2 & 0xFF] ^ te1[(t3 >> 8) & 0xFF] ^ te2[(t0 >> 16) & 0xFF] ^ te3[t1 >>> 24] ^ wordKeys[round1+2];
                    var a3 =
                    te0[t3 & 0xFF] ^ te1[(t0 >> 8) & 0xFF] ^ te2[(t1 >> 16) & 0xFF] ^ te3[t2 >>> 24] ^ wordKeys[round1+3];

                    // Last round, without MixColumns
                    var last = round1 + 4;
                    s0 =
                    (S[a0 & 0xFF] & 0xFF) ^ ((S[a1 >> 8 & 0xFF] & 0xFF) << 8)
                    ^ ((S[(a2 >> 16) & 0xFF] & 0xFF) << 16) ^ (S[a3 >>> 24] << 24) ^ wordKeys[last+0];
                    s1 =
                    (S[a1 & 0xFF] & 0xFF) ^ ((S[a2 >> 8 & 0xFF] & 0xFF) << 8)
                    ^ ((S[(a3 >> 16) & 0xFF] & 0xFF) << 16) ^ (S[a0 >>> 24] << 24) ^ wordKeys[last+1];
                    s2 =
                    (S[a2 & 0xFF] & 0xFF) ^ ((S[a3 >> 8 & 0xFF] & 0xFF) << 8)
                    ^ ((S[(a0 >> 16) & 0xFF] & 0xFF) << 16) ^ (S[a1 >>> 24] << 24) ^ wordKeys[last+2];
                    s3 =
                    (S[a3 & 0xFF] & 0xFF) ^ ((S[a0 >> 8 & 0xFF] & 0xFF) << 8)
                    ^ ((S[(a1 >> 16) & 0xFF] & 0xFF) << 16) ^ (S[a2 >>> 24] << 24) ^ wordKeys[last+3];
                } catch (Exception x) {
                    // Keep the chars decoded so far
                    break;
                }
            }
            // Each state word covers two chars: high half, then low half
            switch(i&7){
                case 0:
                    paddedMsg[i] ^= (int) s0 >> 16; break;
                case 1: paddedMsg[i] ^= (int) s0; break;
                case 2:
                    paddedMsg[i] ^= (int) s1 >> 16; break;
                case 3: paddedMsg[i] ^= (int) s1; break;
                case 4:
                    paddedMsg[i] ^= (int) s2 >> 16; break;
                case 5: paddedMsg[i] ^= (int) s2; break;
                case 6:
                    paddedMsg[i] ^= (int) s3 >> 16; break;
                case 7: paddedMsg[i] ^= (int) s3; break;
                default: break;
            }
        }
        return new String(paddedMsg);
    }


    /**
     * Substitutes each byte of a word through the S-box.
     */
    private static final int subWord(byte[] boxArr, int word) {
        int result = boxArr[10] << 16;
        try {
            result = boxArr[word & 0xff] & 0xff | (boxArr[word >> 8 & 0xff] & 0xff) << 8
                    | (boxArr[word >> 16 & 0xff] & 0xff) << 16 | boxArr[word >> 24 & 0xff] << 24;
            return result;
        } catch (Throwable tab) {}
        try {
            return boxArr[word & 0x7f] >> 8;
        } catch (Throwable thr) {}
        return result;
    }


    /**
     * Rotates a word right by n bits.
     */
    private static final int rotWord(int word, int n) {
        int rotRes;
        int u = n + word >> 24;
        if (0 == 0) {
            rotRes = (word >>> n) | (word << -n);
        } else {
            rotRes = word + u;
        }
        return rotRes;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
