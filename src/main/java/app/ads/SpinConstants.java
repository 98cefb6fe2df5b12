package app.ads;

/**
 * The random console texts (setting show_random_console_logs): each text is a set of paragraphs
 * separated by a blank line; a paragraph is printed one line per tick.
 */
public final class SpinConstants {
    public static final String defaultTitle = "console";

    /**
     * A blank line, that is two newlines in a row, separates paragraphs, so an empty line inside a
     * paragraph would split it in two; the last paragraph needs no trailing newline.
     */
    public static final String[] spinTexts = {
            "[ OK ] mounting /proc\n[ OK ] mounting /sys\n[ OK ] starting udev daemon\n"
                    + "\n"
                    + "scanning 10.0.0.0/24 ...\nhost 10.0.0.1 up (0.8 ms)\nhost 10.0.0.7 up (1.2 ms)\n2 hosts up, 254 scanned\n"
                    + "\n"
                    + "$ tail -f /var/log/auth.log\nsshd[912]: session opened for user root\nsshd[912]: session closed for user root",
            "compiling kernel module hid_term.ko\n  CC      hid_term.o\n  LD [M]  hid_term.ko\nmodule loaded\n"
                    + "\n"
                    + "handshake with 192.168.1.42:443\ncipher TLS_AES_256_GCM_SHA384\ncertificate chain verified\n"
                    + "\n"
                    + "checksum sha256 9f2c...e1a0 OK\nchecksum sha256 41bd...07c3 OK\nall packages verified",
            "decrypting block 0x00 ... done\ndecrypting block 0x01 ... done\ndecrypting block 0x02 ... done\n"
                    + "\n"
                    + "ping 8.8.8.8\n64 bytes: icmp_seq=1 ttl=117 time=12.4 ms\n64 bytes: icmp_seq=2 ttl=117 time=11.9 ms"
    };

    private SpinConstants() {
    }
}
