package unnamed;

/**
 * One choice of a picture effect setting list: icon, label and the value saved when chosen.
 * Numbered items show nextValue over their icon.
 */
public class PickerItem {
    public int iconRes;
    public String label;
    public String value;
    public boolean numbered;
    public String nextValue;

    public PickerItem() {
    }

    public PickerItem(int iconRes, String label, String value) {
        this.iconRes = iconRes;
        this.label = label;
        this.value = value;
    }
}
