/*
 * Holds one training entry's display text, start, end and id, all as strings with getter and
 * setter pairs.
 */
package dorvono.in.dorvono.Models;

public class TrainingDates {

    private String training_date_display;
    /**
     * Start and end are plain strings, and no format or ordering check between them happens here.
     */
    private String training_date_from;
    private String training_date_to;
    private String training_id;

    public String getTraining_date_display() {
        return training_date_display;
    }

    /**
     * Each setter stores the value as given, null included, with no validation.
     */
    public void setTraining_date_display(String training_date_display) {
        this.training_date_display = training_date_display;
    }

    public String getTraining_date_from() {
        return training_date_from;
    }

    public void setTraining_date_from(String training_date_from) {
        this.training_date_from = training_date_from;
    }

    public String getTraining_date_to() {
        return training_date_to;
    }

    public void setTraining_date_to(String training_date_to) {
        this.training_date_to = training_date_to;
    }

    public String getTraining_id() {
        return training_id;
    }

    public void setTraining_id(String training_id) {
        this.training_id = training_id;
    }
}
