// Stand-in for B4A's B4AActivity: the interface a B4A activity implements (menu items added by the code).
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
