package unnamed;

import com.lanneto.launcher.liveEffect.LiveEffectItem;

/**
 * A live effect the launcher can draw over the home screen: its list priority, the string
 * resource of its label and the key it is saved and looked up under.
 */
public class LiveEffect extends LiveEffectItem {
    public final int priority;
    public final int nameRes;
    public final String name;

    public LiveEffect(int priority, int nameRes, String name) {
        super(0, nameRes, name);
        this.priority = priority;
        this.nameRes = nameRes;
        this.name = name;
    }
}
