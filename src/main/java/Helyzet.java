/**
 * Declares no members; it is an empty public class in the default package.
 */
public class Helyzet {
}
