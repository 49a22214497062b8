package app.model;

/**
 * One row of a list: DataAdapter.getContents fills it with a speaking topic's title, one of its
 * questions as subtitle and that question's details as content.
 */
public class Unit {
    private String title;
    private String subtitle;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * A numbered row: the heading is the number shown and the body the text that is filtered.
     */
    public static class Part {
        private final String heading;
        private final String body;

        public Part(String heading, String body) {
            this.heading = heading;
            this.body = body;
        }

        public String getHeading() {
            return heading;
        }

        public String getBody() {
            return body;
        }
    }
}
