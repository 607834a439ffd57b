import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Connects through the driver, creates a table, inserts a few rows with a PreparedStatement,
 * then queries them and prints them. Arguments: url user password.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Class.forName("jdbc.transoft.Driver");
        try (Connection con = DriverManager.getConnection(args[0], args[1], args[2])) {
            Statement st = con.createStatement();
            st.executeUpdate("drop table if exists fruit");
            st.executeUpdate("create table fruit(id int primary key, name varchar(20))");
            PreparedStatement insert = con.prepareStatement("insert into fruit values(?, ?)");
            String[] names = {"apple", "pear", "plum"};
            for (int i = 0; i < names.length; i++) {
                insert.setInt(1, i + 1);
                insert.setString(2, names[i]);
                insert.executeUpdate();
            }
            ResultSet rs = st.executeQuery("select id, name from fruit order by id");
            while (rs.next()) {
                System.out.println(rs.getInt(1) + " " + rs.getString(2));
            }
        }
    }
}
