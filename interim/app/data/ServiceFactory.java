package app.data;

/** Interim: the five-slot holder (kind 4 = the console panel binding). Owner: lib (app/data/ServiceFactory.kt). */
public class ServiceFactory {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public final int kind;

    public ServiceFactory(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }
}
