package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

/**
 * Names the image cache files: {@link #generateName(String)} (the URL's hash code unless a subclass says
 * otherwise) is the name the image loader asks for.
 */
public class ImageFileNameGenerator extends HashCodeFileNameGenerator {

    public String generateName(String url) {
        return super.generate(url);
    }

    @Override
    public String generate(String url) {
        return generateName(url);
    }
}
