/*
 * Widget style constants, each with an integer code; BY_CODE maps codes back to constants in
 * declaration order.
 */
package app.theme.ui;

import java.util.LinkedHashMap;

public enum WidgetStyle {

    UNKNOWN(-1) ,
    EMPTY(0) ,
    ARC(1) ,
    BARS(2) ,
    BATTERY(3) ,
    CLICKABLE(4) ,
    CODING(5) ,
    DATETIME(6) ,
    E_DEX_TEXT(7) ,
    HUD(8) ,
    MEMORY(9) ,
    RADAR(10) ,
    ROLLING_CODE(11) ,
    SPIN(12) ,
    STATUS_CIRCLE(13),
    TACKING(14),
;


    public static final LinkedHashMap<Integer, WidgetStyle> BY_CODE;

    static {
        // Filled once at class initialization; the codes run from -1 to 14 with no repeats, so
        // each code maps to exactly one constant.
        BY_CODE = new LinkedHashMap<>();
        for ( WidgetStyle command : WidgetStyle.values() ) {
            BY_CODE.put(command.code, command);
        }
    }



    public final int code;

    WidgetStyle(int code) {
        this.code = code;
    }

}
