/*
 * Presents the integers from start to end, both inclusive, as an item list. For (3,7) the size is
 * 5, getItem(2) is 5, and any index outside 0..4 gives 0.
 */
package app.collections;

import app.adapter.ItemAdapter;

public class IntRangeList implements ItemAdapter {
   private int start;
   private int end;

   public IntRangeList(int start, int end) {
      this.start = start;
      this.end = end;
   }

   @Override
   public Object getItem(int index) {
      int value = 0;
      if(index >= 0 && index < this.size()) {
         value = this.start + index;
      }
      return Integer.valueOf(value);
   }

   @Override
   public int size() {
      return this.end - this.start + 1;
   }
}
