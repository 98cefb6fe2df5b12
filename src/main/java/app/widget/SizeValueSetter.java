/*
 * Callback that parses a text value as an integer and stores it in a JSON object, under width when
 * mode is 0 and under height for any other mode.
 */
package app.widget;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class SizeValueSetter extends Lambda implements
        Function1{
    public final int mode;
    public final JSONObject json;
    
    public SizeValueSetter(JSONObject json, int mode) {
        super(1);
        this.mode = mode;
        this.json = json;
    }
    
    @Override
    
    public final Object invoke(Object value) {
        try {
            int width;
            switch (mode) {
                case  0: {
                    String text;
                    text = (String)value;
                    Intrinsics.checkNotNullParameter(text, "value");
                  // Non-numeric text such as 12px throws NumberFormatException, which the catch
                  // passes on unchanged; the text 320 stores a width of 320.
                  width= Integer.parseInt(text);
                    this.json.put("width", width);
                  return Unit.INSTANCE;
                }
               default: {
                   String text;
                  text=(String)value;
                  Intrinsics.checkNotNullParameter(text, "value");
                  int height =Integer.parseInt(text);
                  this.json.put("height", height);
                 return Unit.INSTANCE;
                }
            }
        }
        catch (Throwable throwable) {
            // Every failure, including a JSONException from put, leaves the method exactly as it
            // was thrown, without being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
