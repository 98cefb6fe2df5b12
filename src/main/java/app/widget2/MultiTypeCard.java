/*
 * Builds one of three card kinds, chosen by type, and keeps the object that type needs in content.
 * That object is a JSON config for the agent profile, a globe view or a matrix view. Each hook
 * switches on type and sends color, start, stop and detach to the matrix or globe object, while
 * type 0 always gets the base behaviour. The matrix view is made in the constructor and itself
 * becomes the card's root, but the globe view is set only inside inflateView.
 */
package app.widget2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.globe.view.GlobeView;

import org.json.JSONException;
import org.json.JSONObject;

import aris.hacker.launcher.R;
import app.effects.MatrixView;
import app.image.ImageLoader;
import kotlin.jvm.functions.Function0;
import web.SimpleWebViewClient;

// Type 0 shows an agent profile, type 1 a globe, any other type a matrix view.
public final class MultiTypeCard extends BaseCard {

    /**
     * Holds a JSONObject for type 0, a GlobeView for type 1 once it is inflated, and a MatrixView
     * for type 2; other types leave it null.
     */
    public Object content;
    public final int type;

    public MultiTypeCard(Context context, int type) {
        super(context);
        this.type = type;
        // Type 1 stays null here because its GlobeView exists only after inflation, and type 0
        // gets its JSON from the second constructor, which overwrites this null.
        switch (type) {
            case 1:
                break;
            case 2:
                content = new MatrixView(context);
                break;
            default:
                content = null;
                break;
        }
    }

    /** The agent profile card (type 0) with its slot's JSON: profile, map and name. */
    public MultiTypeCard(Context context, JSONObject config) {
        this(context, 0);
        content = config;
    }

    @Override
    public void onApplyColor(int color) {
        switch (type) {
            case 2:
                ((MatrixView) content).setColor(color);
                break;
            case 1:
                ((GlobeView) content).setThemeColor(color);
                break;
            default:
                super.onApplyColor(color);
                break;
        }
    }

    @Override
    public void onPause() {
        switch (type) {
            case 2:
                // The matrix view's own running flag is cleared along with the card's, and only
                // onResume or runAction sets it again.
                super.onPause();
                ((MatrixView) content).running = false;
                break;
            default:
                super.onPause();
                break;
        }
    }

    @Override
    public void onResume() {
        switch (type) {
            case 2: {
                super.onResume();
                MatrixView matrixView = (MatrixView) content;
                // The invalidate happens only when the flag flips from false to true, so a
                // repeated resume does not redraw again.
                if (!matrixView.running) {
                    matrixView.running = true;
                    matrixView.invalidate();
                }
                break;
            }
            default:
                super.onResume();
                break;
        }
    }

    @Override
    public void runAction(Function0 then) {
        switch (type) {
            case 2: {
                // The callback runs before the matrix starts; the start step matches onResume but
                // leaves the card's running flag untouched.
                then.invoke();
                MatrixView matrixView = (MatrixView) content;
                if (!matrixView.running) {
                    matrixView.running = true;
                    matrixView.invalidate();
                }
                break;
            }
            case 1:
                then.invoke();
                ((GlobeView) content).loadUrl("file:///android_asset/globe/globe.html");
                ((GlobeView) content).setWebViewClient(new SimpleWebViewClient(1, (GlobeView) content));
                break;
            default:
                super.runAction(then);
                break;
        }
    }

    @Override
    public void onDetach() {
        switch (type) {
            case 2:
                super.onDetach();
                ((MatrixView) content).running = false;
                break;
            default:
                super.onDetach();
                break;
        }
    }

    @Override
    public final View inflateView(ViewGroup parent) {
        switch (type) {
            default:
                // For type 2 the MatrixView made in the constructor is the whole card, and no
                // layout is inflated.
                return (MatrixView) content;
            case 1: {
                // The GlobeView exists only after this inflate, so onApplyColor and runAction for
                // type 1 need inflateView to run first.
                final View view = LayoutInflater.from(baseContext).inflate(R.layout.layout_plugin_globe, parent, false);
                content = (GlobeView) view.findViewById(R.id.globeView);
                return view;
            }
            case 0:
                try {
                    View view = LayoutInflater.from(viewContext).inflate(R.layout.layout_plugin_agent, parent, false);
                    JSONObject json = (JSONObject) content;
                    // Each field falls back to a built-in default when json is null or lacks the
                    // key, so an empty object gives the default profile, map and name.
                    String profile = (json != null && json.has("profile")) ? json.getString("profile") : "drawable://2131230807";
                    String map = (json != null && json.has("map")) ? json.getString("map") : "drawable://2131230808";
                    String name = (json != null && json.has("name")) ? json.getString("name") : "Agent Coulson";
                    View profileView = view.findViewById(R.id.agent_profile);
                    ImageLoader.load(profile, (ImageView) profileView);

                    View mapView = view.findViewById(R.id.agent_map);
                    ImageLoader.load(map, (ImageView) mapView);

                    ((TextView) view.findViewById(R.id.agent_name)).setText(name);

                    return view;
                } catch (JSONException e) {
                    // sneakyThrow never returns; the throw only tells the compiler that the branch
                    // ends, and the JSONException escapes unchecked.
                    throw sneakyThrow(e);
                }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown unchanged
        // while callers infer an unchecked T.
        throw (T) thrown;
    }
}
