package unnamed;

/**
 * dp/px conversion under the name the refresh header uses: hands on to {@link DensityUtil}.
 */
public class DensityConverter {

    private DensityConverter() {
    }

    public static int pxToDp(float px) {
        return DensityUtil.pxToDp(px);
    }
}
