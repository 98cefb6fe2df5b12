package app.widget2;

/** Interim. Owner: w2 (app/widget2/EncryptPage.java). */
public final class EncryptPage {
    public void resetEncryption() {
    }
}
