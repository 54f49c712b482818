/*
 * Maps one row of the user table: a typed-in user code as key, a display name, a password and a
 * many-to-one link to an access group. The password field holds the typed text until JPA calls
 * hashPassword just before insert or update. That call replaces the text with a salted PBKDF2 hash
 * in a prefixed form, and isPassword checks a candidate against either form. Setters fire property
 * changes under each field's name, and equality rests on the user code alone.
 */
package entity;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Date;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One user account and its access group.
 */
@Entity
@Table(name = "user")
public class User extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /** A stored password is "pbkdf2$" + salt + "$" + PBKDF2-HMAC-SHA256 hash, both in Base64. */
    private static final String HASH_PREFIX = "pbkdf2$";
    @Id
    @Basic(optional = false)
    @Column(name = "UserCode", nullable = false, length = 15)
    private String userCode;
    @Basic(optional = false)
    @Column(name = "Name", nullable = false, length = 100)
    private String name;
    /**
     * Holds either the plain text just typed or the stored form. With a 16-byte salt and a 32-byte
     * hash, the stored form is 7 + 24 + 1 + 44 = 76 characters, inside the column's 100.
     */
    @Basic(optional = false)
    @Column(name = "Password", nullable = false, length = 100)
    private String password;
    @Column(name = "CreatedID", length = 15)
    private String createdID;
    @Column(name = "CreatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    @JoinColumn(name = "UsergroupCode", referencedColumnName = "UsergroupCode")
    @ManyToOne
    private Usergroup usergroupCode;

    public User() {
        create();
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        String oldUserCode = this.userCode;
        this.userCode = userCode;
        changeSupport.firePropertyChange("userCode", oldUserCode, userCode);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldName = this.name;
        this.name = name;
        changeSupport.firePropertyChange("name", oldName, name);
    }

    public String getPassword() {
        return password;
    }

    /**
     * hashPassword calls this setter too, so listeners also see the switch from typed text to
     * stored hash.
     */
    public void setPassword(String password) {
        String oldPassword = this.password;
        this.password = password;
        changeSupport.firePropertyChange("password", oldPassword, password);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    public Usergroup getUsergroupCode() {
        return usergroupCode;
    }

    public void setUsergroupCode(Usergroup usergroupCode) {
        Usergroup oldUsergroupCode = this.usergroupCode;
        this.usergroupCode = usergroupCode;
        changeSupport.firePropertyChange("usergroupCode", oldUsergroupCode, usergroupCode);
    }

    /**
     * Whether the given password is this user's. A value stored before passwords were hashed is
     * compared as it is, until the next save hashes it.
     */
    public boolean isPassword(String candidate) {
        // A null stored value takes this branch too; String.equals(null) is false, so no candidate
        // matches it.
        if (password == null || !password.startsWith(HASH_PREFIX)) {
            return candidate.equals(password);
        }
        // Base64 uses no '$', so "pbkdf2$<salt>$<hash>" splits into exactly three parts: [0]
        // "pbkdf2", [1] the salt, [2] the hash.
        String[] parts = password.split("\\$");
        // The candidate is hashed again with the stored salt and the same parameters.
        // MessageDigest.isEqual then compares the two 32-byte arrays in a time that does not
        // depend on where they first differ.
        return MessageDigest.isEqual(Base64.getDecoder().decode(parts[2]), hash(candidate, Base64.getDecoder().decode(parts[1])));
    }

    /**
     * A password typed in is stored as its salted hash; a stored hash is kept as it is.
     */
    @PrePersist
    @PreUpdate
    protected void hashPassword() {
        // The prefix check keeps an already hashed value from being hashed again on each later
        // update, which would leave isPassword unable to match.
        if (password != null && !password.startsWith(HASH_PREFIX)) {
            byte[] salt = new byte[16];
            // A fresh random salt for each hashing means two users with the same password store
            // different values.
            new SecureRandom().nextBytes(salt);
            setPassword(HASH_PREFIX + Base64.getEncoder().encodeToString(salt) + "$" + Base64.getEncoder().encodeToString(hash(password, salt)));
        }
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            // 100000 iterations of HMAC-SHA256 with a 256-bit key length give a 32-byte result;
            // the caller guards null, since toCharArray would throw on it.
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 100000, 256)).getEncoded();
        } catch (GeneralSecurityException ex) {
            // A missing algorithm or a bad key spec becomes an unchecked exception, so it fails
            // the save or the check instead of being caught by callers.
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (userCode != null ? userCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof User)) {
            return false;
        }
        User other = (User) object;
        if ((this.userCode == null && other.userCode != null) || (this.userCode != null && !this.userCode.equals(other.userCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the name, not the code, wherever the user is displayed as text.
        return name;
    }

    @Override
    public Object getPrimarykey() {
        return userCode;
    }

    @Override
    public String getSaveError() {
        if (userCode == null || userCode.trim().isEmpty()) {
            return msgValueRequired("User Code");
        } else if (name == null || name.trim().isEmpty()) {
            return msgValueRequired("Name");
        } else if (password == null || password.trim().isEmpty()) {
            return msgValueRequired("Password");
        }
        return msgNoError();
    }

}
