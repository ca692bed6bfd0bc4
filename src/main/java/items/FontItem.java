package items;

/** One entry of the font list: the font resource and the label shown in it. */
public class FontItem {
    public int fontRes;
    public CharSequence label;

    public FontItem(int fontRes, CharSequence label) {
        this.fontRes = fontRes;
        this.label = label;
    }
}
