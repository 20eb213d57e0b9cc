/*
 * Decodes stored string literals by XOR-ing their characters with a key stream from AES-style
 * rounds, seeded from the class and method name of the method that called decryptString. The first
 * call finds tables null and runs S3786, which fills the shared tables array in a fixed order.
 * Stage 0 runs on the calling thread, then locateCallerFrame, then worker threads: stage 1 builds
 * the S-box and round tables, stages 3 and 4 run together for the key schedule and seed words, and
 * stages 7 and 8 run together, trading four BigInteger values through exchange. Later calls reuse
 * the tables and only read the stack and run the rounds.
 */
package co.com.Ralnonia.HLSPlayer;

import java.math.BigInteger;

/**
 * Each instance is a worker thread that runs the one runStage case given to its constructor; all
 * shared state lives in the static fields.
 */
public class Tachfir$Tachfir extends Thread {
    /**
     * Slot 0 holds the S-box, 1 to 4 the round tables, 5 the 44-word key schedule, 6 the words
     * XORed into the seed and 7 the Integer stack index of the caller. The field is volatile, so a
     * thread that reads the array also sees the slots written before it was assigned.
     */
    private static volatile Object[] tables;
    /**
     * One-slot mailbox and lock for stages 7 and 8: stage 8 fills slot 0 when it is null, stage 7
     * takes the value and sets it back to null, stage 7 waits and stage 8 notifies on this array.
     */
    private static final BigInteger[] exchange = new BigInteger[1];
    private final int stage;

    Tachfir$Tachfir(final int stage) {
        this.stage = stage;
    }

    // Builds the lookup tables and the key schedule in stages, some of them on worker threads.
    private static final void runStage(final int task, final java.lang.Object param) {
        // Cases 1, 3 and 5 call on to 2, 5 and 6 on the same thread, so a worker for 1 finishes
        // the S-box and round tables and one for 3 finishes the key schedule.
        try {
            switch (task) {
                case 0: {
                    final byte[] sbox = new byte[0x100];
                    final int[] t0 = new int[0x100];
                    final int[] t1 = new int[0x100];
                    final int[] t2 = new int[0x100];
                    final int[] t3 = new int[0x100];
                    final java.lang.Object[] table = new java.lang.Object[8];
                    table[0] = sbox;
                    table[1] = t0;
                    table[2] = t1;
                    table[3] = t2;
                    table[4] = t3;
                    table[5] = null;
                    table[6] = null;
                    // The array is filled before it is assigned, so a thread that sees tables
                    // non-null sees slots 0 to 4; slot 7 stays null until locateCallerFrame sets
                    // it.
                    tables = table;
                    return;
                }
                case 1: {
                    // log[i] is 3 to the power i in GF(2^8) with polynomial 283 (0x11B), as op ^=
                    // 2·op makes op 3·op: 1, 3, 5, 15, 17 and so on, with log[255] back at 1.
                    final int[] log = new int[0x100];
                    int op = 1;
                    for (int index = 0; index < log.length; ++index) {
                        log[index] = op;
                        // When bit 7 is set, doubling reaches bit 8 and XOR with 283 clears it,
                        // keeping op below 256.
                        op ^= ((op << 1) ^ (((op >>> 7) & 0x1) * 283));
                    }
                    runStage(2, log);
                    return;
                }
                case 2: {
                    final byte[] sbox = (byte[]) tables[0];
                    // Zero has no inverse, so its entry is the affine constant 0x63 set directly.
                    sbox[0] = ((byte) 99);
                    final int[] log = (int[]) param;
                    for (int index = 0; index < 255; ++index) {
                        // For the element 3^i the inverse is 3^(255 - i), read from the same
                        // table.
                        final int inverse = log[255 - index];
                        // Copying the byte into bits 8 to 15 makes right shifts by 4 to 7 act on
                        // the low byte as left rotations by 4 to 1.
                        int t1 = (inverse << 8);
                        t1 = (inverse | t1);
                        t1 = (t1 ^ ((t1 >> 4) ^ (t1 >> 5) ^ (t1 >> 6) ^ (t1 >> 7)));
                        // Worked case, index 0: log[0] = 1, inverse log[255] = 1, t1 = 0x0101, the
                        // shifts XOR to 0x1E, t1 = 0x011F, the byte cast keeps 0x1F, and 0x1F ^
                        // 0x63 gives sbox[1] = 0x7C.
                        sbox[log[index]] = ((byte) (t1 ^ 0x63));
                    }
                    final int t0[] = (int[]) tables[1];
                    final int t1[] = (int[]) tables[2];
                    final int t2[] = (int[]) tables[3];
                    final int t3[] = (int[]) tables[4];
                    // Each entry packs, low byte first, 2·s, s, s and 3·s for s = sbox[x]; for
                    // sbox[0] = 0x63 that is 0xC6, 0x63, 0x63, 0xA5, so t0[0] = 0xA56363C6.
                    for (int x = 0; x < sbox.length; x++) {
                        final int s1 = (((int) sbox[x]) & 0xff);
                        final int s2x = ((s1 << 1) ^ (((s1 >>> 7) & 0x1) * 283));
                        final int v = (((s1 ^ s2x) << 24) ^ (s1 << 16) ^ (s1 << 8) ^ s2x) & ((int) 0xffffffffL);
                        t0[x] = v;
                        // t1, t2 and t3 are t0 rotated left by 8, 16 and 24 bits, matching the
                        // byte of the state word each one is indexed by in decryptString.
                        t1[x] = ((v << 8) | (v >>> 24));
                        t2[x] = ((v << 16) | (v >>> 16));
                        t3[x] = ((v << 24) | (v >>> 8));
                    }
                    return;
                }
                case 3: {
                    final char[] tc1 = ("").toCharArray();
                    // Each char becomes two bytes, low byte first.
                    final byte[] tb1 = new byte[tc1.length * 2];
                    for (int index = 0; index < tc1.length; index++) {
                        tb1[index * 2] = ((byte) (tc1[index] & 0xff));
                        tb1[index * 2 + 1] = ((byte) ((tc1[index] & 0xff00) >> 8));
                    }
                    final char[] tc2 = ("").toCharArray();
                    final byte[] tb2 = new byte[tc2.length * 2];
                    for (int index = 0; index < tc2.length; index++) {
                        tb2[index * 2] = ((byte) (tc2[index] & 0xff));
                        tb2[index * 2 + 1] = ((byte) ((tc2[index] & 0xff00) >> 8));
                    }
                    // picks the 16 key bytes out of the first table through indices from the second
                    final byte[] bytes = new byte[0x10];
                    // If an Exception stops the first eight picks it is swallowed, and the finally
                    // block still fills bytes 8 to 15, leaving unfilled bytes zero.
                    try {
                        bytes[0] = tb1[tb2[0x90] & 0xff];
                        bytes[1] = tb1[tb2[0xdf] & 0xff];
                        bytes[2] = tb1[tb2[0xb6] & 0xff];
                        bytes[3] = tb1[tb2[0x62] & 0xff];
                        bytes[4] = tb1[tb2[0x39] & 0xff];
                        bytes[5] = tb1[tb2[0xcd] & 0xff];
                        bytes[6] = tb1[tb2[0xf3] & 0xff];
                        bytes[7] = tb1[tb2[0xe4] & 0xff];
                    } catch (Exception ex) {
                    } finally {
                        bytes[8] = tb1[tb2[0x6f] & 0xff];
                        bytes[9] = tb1[tb2[0xae] & 0xff];
                        bytes[10] = tb1[tb2[0x32] & 0xff];
                        bytes[11] = tb1[tb2[0x04] & 0xff];
                        bytes[12] = tb1[tb2[0xa5] & 0xff];
                        bytes[13] = tb1[tb2[0x03] & 0xff];
                        bytes[14] = tb1[tb2[0x71] & 0xff];
                        bytes[15] = tb1[tb2[0x4e] & 0xff];
                    }
                    runStage(5, bytes);
                    return;
                }
                case 4: {
                    final int[] keyMaterial = {};
                    // 0 for any non-negative clock value
                    long value = 0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L;
                    keyMaterial[2] ^= (int) value;
                    // Stages 7 and 8 later XOR into words 0 and 1 of this array, and decryptString
                    // reads words 0 to 3.
                    tables[6] = keyMaterial;
                    return;
                }
                case 5: {
                    final byte[] key = (byte[]) param;
                    // (4 + 6 + 1) · 4 = 44 words, eleven four-word round keys.
                    final int[] keySchedule = new int[(0x4 + 0x6 + 1) * 0x4];
                    int word = 0;
                    int offset = 0;
                    while (offset < 16) {
                        // + binds tighter than &, so this is ((word >> 2) · 4 + word) & 3, which
                        // equals word for the words 0 to 3 filled here.
                        final int index = (word >> 2) * 4 + word & 3;
                        try {
                            // Low byte first: key bytes 01 02 03 04 give 0x04030201; the top byte
                            // needs no mask as << 24 drops its sign bits.
                            keySchedule[index] = (key[offset] & 0xff) | ((key[offset + 1] & 0xff) << 8) | ((key[offset + 2] & 0xff) << 16) | (key[offset + 3] << 24);
                            offset += 4;
                            word++;
                        } catch (Exception ex) {
                            // An Exception, such as one from a key shorter than 16 bytes, ends the
                            // copy and leaves the remaining words zero.
                            break;
                        }
                    }
                    tables[5] = keySchedule;
                    runStage(6, null);
                    return;
                }
                case 6: {
                    // Round constants by doubling in the field: 1, 2, 4 up to 0x80, then 0x1B and
                    // 0x36; only entries 0 to 9 are read, as index / 4 - 1 runs 0 to 9 for index 4
                    // to 40.
                    final int[] rcon = new int[0x1e];
                    int r = 1;
                    for (int index = 0; index < rcon.length; ++index) {
                        rcon[index] = r;
                        r = ((r << 1) ^ (((r >>> 7) & 0x1) * 283));
                    }
                    final int[] keySchedule = (int[]) tables[5];
                    final byte[] sbox = (byte[]) tables[0];
                    final int nk = 0x4;
                    int wordCount = 44;
                    for (int index = nk; index < wordCount; ++index) {
                        // (i / 4) · 4 + i % 4 is just i, so the three positions here are the flat
                        // words i - 1, i and i - 4.
                        final int oldWordIdx = ((index - 1) / nk) * 0x4 + ((index - 1) % nk);
                        int temp = keySchedule[oldWordIdx];
                        // A word at a multiple of four starts a new round key: the previous word
                        // is rotated one byte, passed through the S-box and XORed with the round
                        // constant, which lands in the low, first key byte.
                        if (((index % nk) == 0)) {
                            temp = subWord(sbox, rotateRight(temp, 8)) ^ rcon[(index / nk) - 1];
                        }
                        // For i = 4: word 4 = word 0 XOR (SubWord(RotWord(word 3)) XOR 1).
                        keySchedule[((index / nk) * 0x4) + (index % nk)] = keySchedule[((index - nk) / nk) * 0x4 + ((index - nk) % nk)] ^ temp;
                    }
                    return;
                }
                case 7: {
                    final BigInteger[] laneLock = Tachfir$Tachfir.exchange;
                    final BigInteger exponent = new BigInteger("", 16);
                    final BigInteger modulus = new BigInteger("", 36);
                    BigInteger addendum = new BigInteger("", 36);
                    BigInteger xorKey = new BigInteger("", 36);
                    BigInteger acc = new BigInteger("", 36);
                    // Four rounds of eight steps acc = ((acc + addendum) xor xorKey)^exponent mod
                    // modulus; after each round one value from stage 8 is XORed into addendum, so
                    // later rounds depend on stage 8.
                    for (int counter = 0; counter < 0x4; ++counter) {
                        for (int i = 0; i < 0x8; ++i) {
                            acc = acc.add(addendum).xor(xorKey).modPow(exponent, modulus);
                        }
                        synchronized (laneLock) {
                            // The loop rechecks after every wakeup, spurious ones and the
                            // five-second timeout included, so a value posted before the wait
                            // began is still found; emptying the slot below lets stage 8 post its
                            // next one.
                            while (laneLock[0] == null) {
                                laneLock.wait(5000L);
                            }
                            addendum = addendum.xor(laneLock[0]);
                            laneLock[0] = null;
                        }
                    }
                    final int[] km = (int[]) tables[6];
                    // intValue keeps the low 32 bits of acc.
                    km[0] = (km[0] ^ (acc.intValue()));
                    return;
                }
                case 8: {
                    // Producer for stage 7: posts its acc once per round, four times in all; its
                    // own addendum is never changed.
                    final BigInteger[] laneLock = Tachfir$Tachfir.exchange;
                    final BigInteger exponent = new BigInteger("", 16);
                    final BigInteger modulus = new BigInteger("", 36);
                    BigInteger addendum = new BigInteger("", 36);
                    BigInteger xorKey = new BigInteger("", 36);
                    BigInteger acc = new BigInteger("", 36);
                    boolean handoffReady = false;
                    for (int counter = 0; counter < 0x4; ++counter) {
                        for (int i = 0; i < 0x8; ++i) {
                            acc = acc.add(addendum).xor(xorKey).modPow(exponent, modulus);
                        }
                        handoffReady = false;
                        // While the slot is full it notifies stage 7, and continue jumps to the
                        // condition, leaving the synchronized block and releasing the lock;
                        // handoffReady is still false, so it yields and tries again.
                        do {
                            java.lang.Thread.yield();
                            synchronized (laneLock) {
                                if (laneLock[0] != null) {
                                    laneLock.notifyAll();
                                    continue;
                                }
                                laneLock[0] = acc;
                                handoffReady = true;
                                laneLock.notifyAll();
                            }
                        } while (!(handoffReady));
                    }
                    final int[] km = (int[]) tables[6];
                    // Stage 7 writes word 0 and this stage word 1, so they never change the same
                    // word.
                    km[1] = (km[1] ^ (acc.intValue()));
                    return;
                }
                default:
                    break;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Stores the stack index at which decryptString later finds its caller.
    private static final void locateCallerFrame() {
        // Scans the stack from index 1, joining each frame's class and method name and comparing
        // its String hashCode with the constant; the first match is stored in slot 7.
        try {
            boolean running = false;
            while (!running) {
                running = true;
                try {
                    java.lang.StackTraceElement[] stackTrace;
                    int length;
                    // Searching by hash, not a fixed number, lets the index follow however many
                    // runtime frames getStackTrace adds.
                    stackTrace = java.lang.Thread.currentThread().getStackTrace();
                    length = stackTrace.length;
                    for (int index = 1; index < length; ++index) {
                        java.lang.StringBuilder tail;
                        tail = new java.lang.StringBuilder();
                        boolean pushed = false;
                        // The pushed flag lets the body run at most twice: when reading a frame
                        // throws an Exception, continue re-enters with pushed set, writes 4 to
                        // slot 7, tests whatever part of the name was appended, and moves to the
                        // next frame.
                        while (true) {
                            if (!pushed) {
                                pushed = true;
                                try {
                                    tail.append(stackTrace[index].getClassName()).append(stackTrace[index].getMethodName());
                                } catch (Exception ex) {
                                    continue;
                                } catch (Throwable t) {
                                    // A Throwable that is not an Exception is rethrown unless the
                                    // name built so far already hashes to the constant.
                                    if (tail.toString().hashCode() != 1298203943) {
                                        throw t;
                                    }
                                    tables[7] = index;
                                    return;
                                }
                                if (tail.toString().hashCode() == 1298203943) {
                                    tables[7] = index;
                                    return;
                                }
                                break;
                            }
                            tables[7] = 4;
                            if (tail.toString().hashCode() == 1298203943) {
                                tables[7] = index;
                                return;
                            }
                            break;
                        }
                    }
                    // Reached when no frame matches; slot 7 then keeps the value it had.
                    return;
                } catch (Exception ex) {
                    continue;
                }
            }
            // Reached only when the outer try catches an Exception, because continue then finds
            // running already true.
            tables[7] = 3;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static final int subWord(final byte[] sbox, final int w) {
        int result = (sbox[10] << 16);
        for (int done = 0; done == 0;) {
            done = 3;
            final int index = w & 0xFF;
            try {
                // Byte k of the result is sbox at byte k of w; for w = 1 that is 0x6363637C, since
                // sbox[1] is 0x7C and sbox[0] is 0x63. The top lookup needs no mask because << 24
                // pushes its sign bits out.
                result = (sbox[index] & 0xFF) | ((sbox[(w >> 8) & 0xFF] & 0xFF) << 8) | ((sbox[(w >> 16) & 0xFF] & 0xFF) << 16) | (sbox[(w >> 24) & 0xFF] << 24);
                return result;
            } catch (Throwable throwable) {
            }
        }
        for (int done = 0; done == 0;) {
            done = 2;
            final int index = w & 0x7F;
            try {
                return (sbox[index] >> 8);
            } catch (Throwable throwable) {
            }
        }
        return result;
    }

    /**
     * Java keeps only the low five bits of an int shift count, so << -shift shifts left by 32 -
     * shift; rotateRight(0x11223344, 8) is 0x44112233. On the little-endian words used here that
     * moves each byte down one place, the rotation step of the key expansion.
     */
    private static final int rotateRight(final int w, final int shift) {
        return (w >>> shift) | (w << (-shift));
    }

    // locateCallerFrame finds this frame by the hash of its class and method name, so the name has to stay as it is.
    private static final void S3786() {
        // Stage 0 must run before locateCallerFrame, which writes slot 7 of the array stage 0
        // creates, and locateCallerFrame must be called directly from this method.
        try {
            runStage(0, null);
            // Its stack reads getStackTrace, locateCallerFrame, S3786; decryptString's reads
            // getStackTrace, decryptString, caller, so the index where this frame is found is
            // where the caller sits in decryptString.
            locateCallerFrame();
            final Tachfir$Tachfir tableBuilder = new Tachfir$Tachfir(1);
            // Joined before stage 3 starts, since stage 6, reached from stage 3, passes key words
            // through the S-box that stage 1 builds by way of stage 2.
            tableBuilder.start();
            tableBuilder.join();
            final Tachfir$Tachfir keySchedule = new Tachfir$Tachfir(3);
            // Stages 3 and 4 write different slots, 5 and 6, so they may overlap; both are joined
            // before stages 7 and 8 XOR into slot 6.
            keySchedule.start();
            final Tachfir$Tachfir tableWriter = new Tachfir$Tachfir(4);
            tableWriter.start();
            keySchedule.join();
            tableWriter.join();
            final Tachfir$Tachfir expander = new Tachfir$Tachfir(7);
            final Tachfir$Tachfir clock = new Tachfir$Tachfir(8);
            // These two have to run at once: stage 7 blocks until stage 8 posts each of its four
            // values, and stage 8 waits for stage 7 to empty the slot before posting the next.
            expander.start();
            clock.start();
            // Joining both means slot 6 holds both XORed words before decryptString reads it.
            expander.join();
            clock.join();
        } catch (Throwable thrown) {
            // Passes InterruptedException from join, or anything else, up unwrapped.
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string with a key stream derived from the caller's class and method name.
    static final java.lang.String decryptString(final java.lang.Object ref) {
        // Setup happens lazily on the first call, while tables is still null.
        if (tables == null) {
            S3786();
        }
        // The entry at the index in slot 7 is the method that called this one, so each calling
        // method gets its own seed.
        java.lang.StackTraceElement[] stackTrace = java.lang.Thread.currentThread().getStackTrace();
        java.lang.StringBuilder tail = new java.lang.StringBuilder();
        tail.append(stackTrace[((java.lang.Integer) tables[7]).intValue()].getClassName());
        tail.append(stackTrace[((java.lang.Integer) tables[7]).intValue()].getMethodName());
        // String hashCode of class name followed by method name; moving a call into another method
        // or class changes the stream, and text encoded for the old place no longer decodes.
        final int seed = tail.toString().hashCode();
        int[] t = (int[]) tables[6];
        // The seed XOR the four words of slot 6 is the starting block; it is encrypted before any
        // character is touched, so the raw seed never reaches the output.
        int g0 = seed ^ t[0];
        int g1 = seed ^ t[1];
        int g2 = seed ^ t[2];
        int g3 = seed ^ t[3];
        final int[] roundKeys = (int[]) tables[5];
        final int[] t0 = (int[]) tables[1];
        final int[] t1 = (int[]) tables[2];
        final int[] t2 = (int[]) tables[3];
        final int[] t3 = (int[]) tables[4];
        final byte[] sbox = (byte[]) tables[0];
        // A copy of the argument's characters, changed in place; the argument must be a String or
        // the cast throws.
        final char[] cipher = ((java.lang.String) ref).toCharArray();
        int phase = 0;
        // The body runs once: after an Exception, continue finds phase already 1 and leaves the
        // loop, and the characters decoded so far are returned with the rest unchanged.
        while (phase == 0) {
            phase = (phase + 1);
            try {
                int index = 0;
                final int length = cipher.length;
                while (index < length) {
                    // A new block is made before characters 0, 8, 16 and so on, each block
                    // covering eight 16-bit characters; an empty string skips the loop and comes
                    // back empty.
                    if ((index % 8) == 0) {
                        int s0 = (g0 ^ roundKeys[0]);
                        int s1 = (g1 ^ roundKeys[1]);
                        int s2x = (g2 ^ roundKeys[2]);
                        int s3 = (g3 ^ roundKeys[3]);
                        // After whitening with key words 0 to 3, each pass runs two full rounds
                        // and uses eight key words; passes start at 4, 12, 20 and 28, so after
                        // eight rounds round is 36.
                        int round = 4;
                        while (round < 36) {
                            // n0 takes the low byte of s0, byte 1 of s1, byte 2 of s2x and the top
                            // byte of s3, so the four tables carry S-box, row shift and column mix
                            // together for little-endian words.
                            int n0 = (t0[s0 & 0xFF] ^ t1[(s1 >> 8) & 0xFF] ^ t2[(s2x >> 16) & 0xFF] ^ t3[s3 >>> 24] ^ roundKeys[round]);
                            int n1 = (t0[s1 & 0xFF] ^ t1[(s2x >> 8) & 0xFF] ^ t2[(s3 >> 16) & 0xFF] ^ t3[s0 >>> 24] ^ roundKeys[round + 1]);
                            int n2 = (t0[s2x & 0xFF] ^ t1[(s3 >> 8) & 0xFF] ^ t2[(s0 >> 16) & 0xFF] ^ t3[s1 >>> 24] ^ roundKeys[round + 2]);
                            int n3 = (t0[s3 & 0xFF] ^ t1[(s0 >> 8) & 0xFF] ^ t2[(s1 >> 16) & 0xFF] ^ t3[s2x >>> 24] ^ roundKeys[round + 3]);
                            round += 4;
                            s0 = (t0[n0 & 0xFF] ^ t1[(n1 >> 8) & 0xFF] ^ t2[(n2 >> 16) & 0xFF] ^ t3[n3 >>> 24] ^ roundKeys[round]);
                            s1 = (t0[n1 & 0xFF] ^ t1[(n2 >> 8) & 0xFF] ^ t2[(n3 >> 16) & 0xFF] ^ t3[n0 >>> 24] ^ roundKeys[round + 1]);
                            s2x = (t0[n2 & 0xFF] ^ t1[(n3 >> 8) & 0xFF] ^ t2[(n0 >> 16) & 0xFF] ^ t3[n1 >>> 24] ^ roundKeys[round + 2]);
                            s3 = (t0[n3 & 0xFF] ^ t1[(n0 >> 8) & 0xFF] ^ t2[(n1 >> 16) & 0xFF] ^ t3[n2 >>> 24] ^ roundKeys[round + 3]);
                            round += 4;
                        }
                        // Ninth full round, with key words 36 to 39.
                        int m0 = (t0[s0 & 0xFF] ^ t1[(s1 >> 8) & 0xFF] ^ t2[(s2x >> 16) & 0xFF] ^ t3[s3 >>> 24] ^ roundKeys[round]);
                        int m1 = (t0[s1 & 0xFF] ^ t1[(s2x >> 8) & 0xFF] ^ t2[(s3 >> 16) & 0xFF] ^ t3[s0 >>> 24] ^ roundKeys[round + 1]);
                        int m2 = (t0[s2x & 0xFF] ^ t1[(s3 >> 8) & 0xFF] ^ t2[(s0 >> 16) & 0xFF] ^ t3[s1 >>> 24] ^ roundKeys[round + 2]);
                        int m3 = (t0[s3 & 0xFF] ^ t1[(s0 >> 8) & 0xFF] ^ t2[(s1 >> 16) & 0xFF] ^ t3[s2x >>> 24] ^ roundKeys[round + 3]);
                        round += 4;
                        // The last round has no column mix, so it uses the S-box alone with key
                        // words 40 to 43, the end of the schedule. The result replaces g0 to g3,
                        // so the next block is this one encrypted again.
                        g0 = (((sbox[m0 & 0xFF] & 0xFF) ^ ((sbox[(m1 >> 8) & 0xFF] & 0xFF) << 8) ^ ((sbox[(m2 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[m3 >>> 24] << 24)) ^ roundKeys[round + 0]);
                        g1 = (((sbox[m1 & 0xFF] & 0xFF) ^ ((sbox[(m2 >> 8) & 0xFF] & 0xFF) << 8) ^ ((sbox[(m3 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[m0 >>> 24] << 24)) ^ roundKeys[round + 1]);
                        g2 = (((sbox[m2 & 0xFF] & 0xFF) ^ ((sbox[(m3 >> 8) & 0xFF] & 0xFF) << 8) ^ ((sbox[(m0 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[m1 >>> 24] << 24)) ^ roundKeys[round + 2]);
                        g3 = (((sbox[m3 & 0xFF] & 0xFF) ^ ((sbox[(m0 >> 8) & 0xFF] & 0xFF) << 8) ^ ((sbox[(m1 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[m2 >>> 24] << 24)) ^ roundKeys[round + 3]);
                    }
                    int keyPhase = 0;
                    while (keyPhase == 0) {
                        keyPhase = 1;
                        try {
                            // Even positions take the top 16 bits of a word, odd ones the low 16,
                            // as the char cast keeps only 16 bits: with g0 = 0x12345678, character
                            // 0 is XORed with 0x1234 and character 1 with 0x5678.
                            switch ((index % 8)) {
                                case 0:
                                    cipher[index] = ((char) ((g0 >> 16) ^ cipher[index]));
                                    break;
                                case 1:
                                    cipher[index] = ((char) (g0 ^ cipher[index]));
                                    break;
                                case 2:
                                    cipher[index] = ((char) ((g1 >> 16) ^ cipher[index]));
                                    break;
                                case 3:
                                    cipher[index] = ((char) (g1 ^ cipher[index]));
                                    break;
                                case 4:
                                    cipher[index] = ((char) ((g2 >> 16) ^ cipher[index]));
                                    break;
                                case 5:
                                    cipher[index] = ((char) (g2 ^ cipher[index]));
                                    break;
                                case 6:
                                    cipher[index] = ((char) ((g3 >> 16) ^ cipher[index]));
                                    break;
                                case 7:
                                    cipher[index] = ((char) (g3 ^ cipher[index]));
                                    break;
                            }
                        } catch (Exception ex) {
                            continue;
                        }
                    }
                    index = (index + 1);
                }
            } catch (Exception ex) {
                continue;
            }
            break;
        }
        return new java.lang.String(cipher);
    }

    /**
     * Runs on the worker thread after start; setup joins each worker before relying on what it
     * wrote.
     */
    @Override
    public void run() {
        runStage(stage, null);
    }

    /**
     * T is inferred as RuntimeException at each call, so checked exceptions pass the compiler, and
     * the cast to the erased T cannot fail; the return type lets callers write throw rethrow(x),
     * though it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
