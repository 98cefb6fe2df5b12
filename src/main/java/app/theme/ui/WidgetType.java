/*
 * Widget type constants with integer codes; BY_CODE maps each code back to its constant and is
 * filled in declaration order by the static block.
 */
package app.theme.ui;

import java.util.LinkedHashMap;

public enum WidgetType {
    /**
     * Codes are distinct but not contiguous, with gaps such as 3, 4, 24 and 27, so looking up a
     * missing code in BY_CODE returns null.
     */
    UNKNOWN(-1),
    EMPTY(0),
    MY_LOCATION(1),
    GLOBE(2),
    MATRIX(5),
    MEMORY(6),
    CODE(7),
    TERMINAL(8),
    HACKER(9),
    RADAR(10),
    BETH(11),
    CYBER(12),
    SETH(13),
    BLUE(14),
    H2D(15),
    H2D0(16),
    H2D1(17),
    H3D(18),
    HUD(19),
    LINEAR0(20),
    LINEAR1(21),
    H2CK(22),
    TECH(23),
    IRONMAN(25),
    AGENT(26),
    BAT_SUIT(29),
    BLACK_PANTHER(31),
    ENCRYPT(34),
    EDEX(35),
    WORLD_MAP(36),
    CAMO(37),
    P38(38),
    P39(39),
    P40(40),
    P41(41),
    PROGRESS(42),
    FUTURE(43);

    /**
     * Assigned before the static block below runs, because static initializers run in textual
     * order after the constants are created.
     */
    public static final LinkedHashMap<Integer, WidgetType> BY_CODE = new LinkedHashMap<>();

    public final int code;

    static {
        for (WidgetType type : values()) {
            BY_CODE.put(type.code, type);
        }
    }

    WidgetType(int code) {
        this.code = code;
    }
}
