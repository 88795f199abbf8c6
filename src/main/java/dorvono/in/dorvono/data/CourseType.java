/*
 * Three int constants, valued one to three, for course types.
 */
package dorvono.in.dorvono.data;

public class CourseType {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

}
