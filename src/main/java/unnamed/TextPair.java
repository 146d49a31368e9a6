package unnamed;

public class TextPair {
    private String first = "";
    private String second = "";

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        long startTime = System.currentTimeMillis();
        String result = first;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1685521945563L) {
            System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setFirst(String first) {
        long startTime = System.currentTimeMillis();
        this.first = first;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1685521945563L) {
            System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public String getSecond() {
        long startTime = System.currentTimeMillis();
        String result = second;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1685521945563L) {
            System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setSecond(String second) {
        long startTime = System.currentTimeMillis();
        this.second = second;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1685521945563L) {
            System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
}
