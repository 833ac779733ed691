package calvovan.szoveg;

/**ha van visszaolni való */
public interface VisszavonoListener{
  /**
   * akkor hívódik, ha megváltozott, hogy van-e visszavonható
   * vagy újra végrehajtható lépés */
  void vanVisszavonas(boolean vanElozo,boolean vanKovetkezo);
}
