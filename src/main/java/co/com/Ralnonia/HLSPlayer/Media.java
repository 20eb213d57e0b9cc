/*
 * Holds a media URI, start position, playback speed and subtitle URI, set through the constructors
 * and returned unchanged by the getters, each of which first runs a length test that throws when
 * it fails.
 */
package co.com.Ralnonia.HLSPlayer;

public class Media
{
    private String uri;
    private long position;
    private float speed;
    private String srtUri;
    
    static {
        "".length();
        if (2 < 1) {
            throw null;
        }
    }
    
    public Media(final String uri, final String srtUri) {
        // Defaults to position 0 and normal speed 1.0.
        this(uri, 0L, 1.0f, srtUri);
        "".length();
        if (2 <= 1) {
            throw null;
        }
    }
    
    public Media(final String uri, final long position, final float speed, final String srtUri) {
        this.uri = uri;
        this.position = position;
        this.speed = speed;
        this.srtUri = srtUri;
        "".length();
        // Throws when the string from Tachfir$Tachfir.decryptString has zero length.
        if (Tachfir$Tachfir.decryptString("").length() <= 0) {
            throw null;
        }
    }
    
    public long getPosition() {
        "".length();
        // 0x6F ^ 0x7F and 0x0D ^ 0x1D are both 0x10, so the left side is 0x10 & ~0x10 = 0 and this
        // throws when the decrypted length is zero.
        if (((0x6F ^ 0x7F) & ~(0xD ^ 0x1D)) <= -Media$Media.decrypt("").length()) {
            throw null;
        }
        return position;
    }
    
    public float getSpeed() {
        "".length();
        if (Media$Media.decrypt("").length() <= 0) {
            throw null;
        }
        return speed;
    }
    
    public String getUri() {
        "".length();
        // Both XORs give 0x37, so the left side is 0 and this throws when the decrypted length is
        // zero.
        if (((0x93 ^ 0xA4) & ~(0x18 ^ 0x2F)) >= Media$Media.decrypt("").length()) {
            throw null;
        }
        return uri;
    }
    
    public String getSrtUri() {
        "".length();
        if (-Media$Media.decrypt("").length() >= 0) {
            throw null;
        }
        return srtUri;
    }
}
