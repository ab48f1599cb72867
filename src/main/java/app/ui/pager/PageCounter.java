/*
 * Single-method contract for reporting a number of pages through count().
 */
package app.ui.pager;

public interface PageCounter {
    
    int count();
}
