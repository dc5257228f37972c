// The page's calls to the app (the Cordova bridge: service, action, arguments).
function fromChat() {
    cordova.exec(function (extra) {
        document.getElementById('from').textContent = JSON.stringify(extra);
    }, function (error) {
        document.getElementById('result').textContent = error;
    }, 'MideaCommonPlugin', 'getExtra', []);
}
