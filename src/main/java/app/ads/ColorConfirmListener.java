package app.ads;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import kotlin.jvm.functions.Function1;

/** The colour dialog's OK: the chosen colour goes to the handler (which saves it). */
public final class ColorConfirmListener implements ColorEnvelopeListener {
    public final Function1 handler;

    public ColorConfirmListener(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
        // fromUser is ignored, so a colour set from code reaches the handler just like one the
        // user picked.
        handler.invoke(envelope.getColor());
    }
}
