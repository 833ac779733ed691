package calvovan.szoveg;

  /**Az érkezett eseményt, legényegében azt , hogy a szöveget módositottak*/
  public interface SzovegListener{
    /**a szöveget módiotották*/
    void szovegModosult();
  }
